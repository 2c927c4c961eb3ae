/*
 * Response with Content and Nonce, both plain strings.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class SetBonResponse {
    public String Content;
    public String Nonce;
}
