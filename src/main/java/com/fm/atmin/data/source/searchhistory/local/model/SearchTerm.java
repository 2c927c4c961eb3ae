/*
 * Room entity for a saved search term and the time it was last used, keyed by term plus username
 * so each user keeps their own copy; instances sort newest first and compare equal by term text
 * alone.
 */
package com.fm.atmin.data.source.searchhistory.local.model;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "searchterms", primaryKeys = {"term", "username"})
public class SearchTerm implements Comparable<SearchTerm>{

    // Reads term, username and lastTimeUsed in that order, so the Parcel must have been written in
    // that same order or the fields get mismatched values.
    public SearchTerm(Parcel in) {
        this.term = in.readString();
        this.username = in.readString();
        this.lastTimeUsed = in.readLong();
    }

    @NonNull
    private String term;

    @NonNull
    private String username;

    private long lastTimeUsed;

    public String getTerm() {
        return term;
    }

    public String getUsername() {
        return username;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public long getLastTimeUsed() {
        return lastTimeUsed;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }


    @Override
    public boolean equals(Object obj) {
        // Ignores username and lastTimeUsed, so the same term saved for two users counts as equal.
        if (obj instanceof SearchTerm)
            if (this.getTerm().equals(((SearchTerm) obj).getTerm()))
                return true;

        return false;
    }

    // Most recently used terms come first
    @Override
    public int compareTo(SearchTerm searchTerm) {
        // Example: this at 200 and the other at 100 gives 1, negated to -1, so this term sorts
        // before the older one.
        int lastTimeUsedCompare = Long.valueOf(this.lastTimeUsed).compareTo(searchTerm.lastTimeUsed);
        return -1*lastTimeUsedCompare;
    }

    public SearchTerm() {

    }
}
