/*
 * Paging numbers for the paper bin plus its list of BonFolderPaperBinItem entries.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class GetPaperBinResponseEntity {
    public int ItemsPerPage;
    public int CurrentPage;
    public int TotalPages;
    public int TotalCount;
    public List<BonFolderPaperBinItem> Items;
}
