/*
 * Tax consultant record with an Id and five strings, used by folder responses.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetFolderTaxConsultantEntitiy {
    public int Id;
    public String Bezeichnung;
    public String Firma;
    public String Nachname;
    public String Vorname;
    public String Email;
}
