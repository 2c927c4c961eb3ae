/*
 * Entry with a Date string, an IsFolder flag and both a Bon and a Folder field.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetBonFolderResponseEntity {
    public String Date;
    public boolean IsFolder;
    public GetBonEntity Bon;
    public GetFolderResponseEntity Folder;
}
