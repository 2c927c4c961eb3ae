/*
 * Plain field holder for one list entry: an id, a timestamp string, numeric and display totals, a
 * type string, unread, archive, paper-bin and favorite flags, and store and transaction details.
 */
package com.fm.atmin.data.source.bonfolder.remote.rmodel;

public class BonItem2 {

    public int BonId;

    public String DateTime;

    public double Total;

    public String TotalDisplay;

    public String ReceiptType;

    public boolean IsUnread;

    public String Label;

    public String FolderName;

    public boolean IsArchive;

    public boolean IsPaperbin;

    public boolean IsFavorite;

    public String StoreName;

    public int TransactionId;

}
