/*
 * Pairs a folder's technical name with a color and a username so a color choice can be kept per
 * folder. Equality, hashing and ordering use folderName alone and ignore username and color, so
 * two entries for the same folder collapse into one in sets. getFolderName(Context) turns two
 * reserved technical names into localized labels, while getFolderName() returns the raw value.
 */
package com.fm.atmin.data.source.bonfolder.model;

import android.content.Context;

import com.fm.atmin.R;
import com.fm.atmin.utils.ContextDispatcher;

public class FolderColor implements Comparable<FolderColor> {
    /*
     We use tec name as folder name to identify folders
     */
    private String username;
    private String folderName;
    private int color;

    public FolderColor(String folderName, String username, int color) {
        this.folderName = folderName;
        this.color = color;
        this.username = username;
    }

    public FolderColor(String folderName, int color) {
        this.folderName = folderName;
        // Reads the username from ContextDispatcher once, at construction; later changes there are
        // not reflected in this object.
        this.username = ContextDispatcher.getInstance().getUsername();
        this.color = color;
    }

    /**
     * Leaves every field unset; folderName must be set before equals, compareTo or
     * getFolderName(Context) is used.
     */
    public FolderColor() {

    }

    public FolderColor(String folderName) {
        this.folderName = folderName;
    }

    public FolderColor(String folderName, String username) {
        this.folderName = folderName;
        this.username = username;
    }

    /**
     * @param context context used to resolve string resources
     * @return Return actual application folder name
     */
    public String getFolderName(Context context) {
        // Only exact matches of the two reserved names are replaced by string resources; any other
        // name is returned unchanged.
        if (folderName.equals("#&paperbin")) {
            return context.getString(R.string.bon_paperbin);
        }
        if (folderName.equals("#$archive")) {
            return context.getString(R.string.bon_archive);
        }
        return folderName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * This is tec name, use getFolderName(Context context) to get values for users
     * @return Folder tec name
     */
    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof FolderColor) {
            FolderColor folderColor = (FolderColor) object;
            // Compares names case-sensitively, while compareTo ignores case.
            return this.folderName.equals(folderColor.getFolderName());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return folderName == null ? 0 : folderName.hashCode();
    }

    @Override
    public int compareTo(FolderColor o) {
        // Uppercases both names, so the ordering is case-insensitive.
        return this.folderName.toUpperCase().compareTo(o.getFolderName().toUpperCase());
    }
}
