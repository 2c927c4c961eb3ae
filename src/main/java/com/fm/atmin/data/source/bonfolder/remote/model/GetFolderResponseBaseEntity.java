/*
 * Folder fields shared by GetFolderItemsResponse, GetFolderResponseEntity and
 * GetPaperBinFolderResponse.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetFolderResponseBaseEntity {
    public int Id;
    public int BonAmount;
    public String Foldername;
    /**
     * Boxed Integer, unlike the other numbers, so an absent color can stay null.
     */
    public Integer Foldercolor;
    public boolean IsFavorite;
    public boolean IsVisible;
    public int MinutesToPermit;
    public boolean IsPermitted;
}
