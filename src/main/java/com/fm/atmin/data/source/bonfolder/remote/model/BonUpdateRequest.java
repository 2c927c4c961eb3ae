/*
 * Request body holding a single Label string and nothing else.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class BonUpdateRequest {
    public String Label;
}
