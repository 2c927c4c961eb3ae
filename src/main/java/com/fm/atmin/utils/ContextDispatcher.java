/*
 * Holds app-wide state shared between screens in one lazily created instance: the folder list, the
 * selected folder and bon, the tax consultant, filter and sort settings, the user name and the
 * Application object. Callers reach it through getInstance() and read or write fields with plain
 * getters and setters. A value one screen sets is what the next screen reads.
 */
package com.fm.atmin.utils;

import android.app.Application;
import android.content.Context;

import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.taxconsultant.FolderChangeState;

import java.util.ArrayList;
import java.util.List;

public class ContextDispatcher {

    /**
     * Created on the first getInstance() call and reused afterwards.
     */
    private static ContextDispatcher INSTANCE;
    private List<Folder> folders = new ArrayList<>();

    private FolderChangeState folderChangeState = new FolderChangeState();
    private TaxConsultant taxConsultant;
    /**
     * Starts at 1; what each value means is up to the callers that read it.
     */
    private int folderFilter = 1;

    private ContextDispatcher() { }

    public int getFolderFilter() {
        return folderFilter;
    }

    public void setFolderFilter(int folderFilter) {
        this.folderFilter = folderFilter;
    }

    // Context
    private Context context = null;
    /**
     * Stays null until setApplicationContext runs, so the static getter returns null before then.
     */
    private Application applicationContext = null;
    private int sortType = 1;
    private Folder folder = null;
    private Bon bon = null;
    /**
     * Starts empty rather than null, so callers can use it before setUsername is called.
     */
    private String username = "";


    public FolderChangeState getFolderChangeState() {
        return folderChangeState;
    }

    public void setFolderChangeState(FolderChangeState folderChangeState) {
        this.folderChangeState = folderChangeState;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change the shared state.
     */
    public List<Folder> getFolders() {
        return folders;
    }

    public void setFolders(List<Folder> folders) {
        this.folders = folders;
    }

    /**
     * The first caller creates the instance and every later call returns that same object.
     */
    public static ContextDispatcher getInstance() {
        if (INSTANCE == null)  {
            INSTANCE = new ContextDispatcher();
        }

        return INSTANCE;
    }

    public void setApplicationContext(Application applicationContext){
        this.applicationContext = applicationContext;
    }

    /**
     * Static so callers can get the Application without holding the instance; it goes through
     * getInstance(), which creates the instance if needed.
     */
    public static Application getApplicationContext() {
        return getInstance().applicationContext;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public Folder getFolder() {
        return folder;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public Bon getBon() {
        return bon;
    }

    public void setBon(Bon bon) {
        this.bon = bon;
    }

    public TaxConsultant getTaxConsultant() {
        return taxConsultant;
    }

    public void setTaxConsultant(TaxConsultant taxConsultant) {
        this.taxConsultant = taxConsultant;
    }
}
