/*
 * Holds the paging counts that the three list payload classes inherit.
 */
package com.fm.atmin.data.source.bonfolder.remote.rmodel;

public class BaseContent {

    public int TotalCount;

    public int TotalPages;

    public int CurrentPage;

    public int ItemsPerPage;

}
