/*
 * Wraps the created folder's content together with a top-level Nonce string.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class FolderCreateResponse {
    public FolderCreateContentResponseEntity Content;
    public String Nonce;
}
