/*
 * Folder record inside a FolderCreateResponse, with ids, display strings, a Loeschen flag and its
 * own Nonce.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class FolderCreateContentResponseEntity {
    public String Bezeichnung;
    public int Id;
    public int UserLogin_Id;
    public String UserLoginBezeichnung;
    public String UserLoginIMagePath;
    public boolean Loeschen;
    public int Mandat_Id;
    public String Nonce;
}
