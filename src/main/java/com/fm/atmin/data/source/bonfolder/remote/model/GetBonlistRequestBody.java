/*
 * Adds a Folder_Bezeichnung to the sort and paging fields of GetBonsRequestBody.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetBonlistRequestBody extends GetBonsRequestBody {
    public String Folder_Bezeichnung;

    public GetBonlistRequestBody(int sortType, int pagenumber, int pageEntries, String folder_Bezeichnung) {
        // Arguments go sortType, pagenumber, pageEntries, matching the parent constructor's order.
        super(sortType, pagenumber, pageEntries);
        Folder_Bezeichnung = folder_Bezeichnung;
    }
}
