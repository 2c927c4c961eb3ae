package com.fm.atmin.data.source.taxconsultant.remote.model;

import java.util.List;

/**
 * Class that represents the json body that should be send to share the items with the tax consultant.
 */

public class ShareItemRequestBody {

    /**
     * Field names are the JSON keys; keep their spelling.
     */
    public int TaxconsultantId;
    /**
     * Passed through as a string; no date format is enforced here.
     */
    public String ReleaseDateTime;
    public List<Integer> BonIds;
    public List<Integer> FolderIds;


    /**
     * Folder ids come first and bon ids second, the reverse of the field order, so callers must
     * not swap them.
     */
    public ShareItemRequestBody(List<Integer> folderIds, List<Integer> bonIds, int taxconsultantId, String releaseDateTime) {
        this.ReleaseDateTime = releaseDateTime;
        this.FolderIds = folderIds;
        this.BonIds = bonIds;
        this.TaxconsultantId = taxconsultantId;
    }
}
