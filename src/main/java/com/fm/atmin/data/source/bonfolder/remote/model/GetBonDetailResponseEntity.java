/*
 * Base receipt detail fields that DefaultReceipt and EmailReceipt extend; ReceiptType is a plain
 * string, and the total comes both as a double and as display text.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetBonDetailResponseEntity {
    public int TransactionId;
    public int BonId;
    public String Label;
    public String DateTime;
    public String TotalDisplay;
    public double Total;
    public boolean IsArchive;
    public boolean IsPaperBin;
    public boolean IsFavorite;
    public String FolderName;
    public String StoreName;
    public String ReceiptType;
}
