/*
 * Holds its folder entries as a plain array rather than a List.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetFolderResponse {
    public GetFolderResponseEntity[] Content;
}
