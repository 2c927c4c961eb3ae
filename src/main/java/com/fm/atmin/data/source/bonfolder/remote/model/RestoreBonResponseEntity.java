/*
 * Folder entry whose equality depends only on Id, so list lookups such as contains or indexOf
 * match by id alone.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class RestoreBonResponseEntity {
    public int Id;
    public String Foldername;
    public boolean IsArchive;
    public boolean isPaperbin;

    public RestoreBonResponseEntity() {
    }

    /**
     * Sets only Id, the one field that equals compares.
     */
    public RestoreBonResponseEntity(int folderId) {
        this.Id = folderId;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RestoreBonResponseEntity? Id == ((RestoreBonResponseEntity)obj).Id : false;
    }
}
