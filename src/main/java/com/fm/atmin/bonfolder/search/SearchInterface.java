/*
 * Callback through which SearchFragment gives the text of a tapped stored query to its host.
 */
package com.fm.atmin.bonfolder.search;

public interface SearchInterface {
    void setSearchQuery(String query);
}
