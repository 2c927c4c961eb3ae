/*
 * Single-method callback interface for asking a listener to load the next page.
 */
package com.fm.atmin.utils.ui;

public interface OnLoadMoreListener {

    void onLoadNextPage();
}
