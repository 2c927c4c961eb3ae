/*
 * Receipt data returned after a successful claim; of these fields ScanPresenter reads only BonId,
 * which it hands to the view.
 */
package com.fm.atmin.main.scan;

public class ClaimResponseObject {
    public int BonId;
    public boolean isUnread;
    public boolean isArchive;
    public boolean isPaperBin;
    public boolean isFavorite;
    public String FolderName;
    public String DateTime;
    public int TransactionId;
    public double Total;
    public String TotalDisplay;
    public String StoreName;
    public String Label;
}
