/*
 * Holds only a Total, used as the Paperbin field of GetFolderResponseEntity.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetPaperbinResponesEntity {
    public int Total;
}
