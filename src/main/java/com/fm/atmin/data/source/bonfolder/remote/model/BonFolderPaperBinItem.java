/*
 * Pairs a BonItem2 with its GetPaperBinFolderResponse; GetPaperBinResponseEntity lists these as
 * Items.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import com.fm.atmin.data.source.bonfolder.remote.rmodel.BonItem2;

public class BonFolderPaperBinItem {
    public BonItem2 Bon;
    public GetPaperBinFolderResponse Folder;
}
