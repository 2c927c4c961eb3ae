/*
 * Adds a SearchTerm to the inherited sort and paging fields; constructor arguments follow the
 * parent's sortType-first order.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetSearchListRequestBody extends GetBonsRequestBody {
    public String SearchTerm;

    public GetSearchListRequestBody(int sortType, int pagenumber, int pageEntries, String searchTerm) {
        super(sortType, pagenumber, pageEntries);
        SearchTerm = searchTerm;
    }
}
