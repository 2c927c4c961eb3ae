/*
 * Summary of one Bon: ids, a timestamp string, archive, paper-bin and favorite flags, display
 * strings and a double Costs value.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetBonDetailEntity {

    public int Id;
    public int BonId;
    public String DateTime;
    public boolean IsArchive;
    public boolean IsPaperBin;
    public boolean IsFavorite;
    public String FolderBezeichnung;
    public String OperatorDisplay;
    public String StoreDisplay;
    public double Costs;
}
