/*
 * Wraps one GetPaperBinResponseEntity as Content.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetPaperBinResponse {
    public GetPaperBinResponseEntity Content;
}
