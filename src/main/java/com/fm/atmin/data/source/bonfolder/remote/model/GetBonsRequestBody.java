/*
 * Sort and paging parameters; the constructor takes sortType first although the fields list it
 * last, so argument order matters.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetBonsRequestBody {
    public int Pagenumber;
    public int PageEntries;
    public int SortType;

    public GetBonsRequestBody(int sortType, int pagenumber, int pageEntries) {
        Pagenumber = pagenumber;
        PageEntries = pageEntries;
        SortType = sortType;
    }
}
