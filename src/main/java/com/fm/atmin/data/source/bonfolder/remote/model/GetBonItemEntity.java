/*
 * Item line with Bezeichnung, Name and a double Total.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetBonItemEntity {
    public String Bezeichnung;
    public double Total;
    public String Name;
}
