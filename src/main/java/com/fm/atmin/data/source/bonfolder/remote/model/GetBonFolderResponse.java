/*
 * Holds a Total count, a Nonce and a list of bon-or-folder entries.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class GetBonFolderResponse {
    public int Total;
    public String Nonce;
    public List<GetBonFolderResponseEntity> Content;
}
