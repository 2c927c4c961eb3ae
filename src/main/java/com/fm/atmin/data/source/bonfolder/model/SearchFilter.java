/*
 * Four search scope constants with no fields or behavior.
 */
package com.fm.atmin.data.source.bonfolder.model;

public enum SearchFilter {
    ONLY_FAVORITES,
    ONLY_FOLDERS,
    UNIVERSAL,
    ONLY_FAVORITES_FOLDERS
}
