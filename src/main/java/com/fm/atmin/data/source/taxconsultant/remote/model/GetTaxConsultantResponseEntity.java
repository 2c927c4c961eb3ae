/*
 * Holds one tax consultant from the remote source: contact and address strings plus the integer Id
 * and Status.
 */
package com.fm.atmin.data.source.taxconsultant.remote.model;

/**
 * Class representing one tax consultant item
 */
public class GetTaxConsultantResponseEntity {

    public String Bezeichnung;
    public String Nachname;
    public String Vorname;
    public String Firma;
    public String Strasse;
    public String PLZ;
    public String Ort;
    public String Telefon;
    public String Email;
    public int Id;
    public int Status;

}
