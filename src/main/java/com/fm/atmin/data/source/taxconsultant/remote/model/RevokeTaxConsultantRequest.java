package com.fm.atmin.data.source.taxconsultant.remote.model;

import java.util.List;

/**
 * Class representing request which will be sent to the remote source to revoke access from the tax consultant.
 */
public class RevokeTaxConsultantRequest {

    /**
     * The underscore name is the JSON key; the list is kept by reference, not copied.
     */
    public List<Integer> Folder_Id_List;

    /**
     * A null or empty list is sent as given, without any check.
     */
    public RevokeTaxConsultantRequest(List<Integer> folderIdList) {
        this.Folder_Id_List = folderIdList;
    }
}
