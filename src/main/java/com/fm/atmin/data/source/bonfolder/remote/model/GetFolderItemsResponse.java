/*
 * Base folder fields plus creation and edit timestamps as strings and a tax consultant.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

public class GetFolderItemsResponse extends GetFolderResponseBaseEntity {
    public String CreatedAt;
    public String EditedAt;
    public GetFolderTaxConsultantEntitiy Taxconsultant;
}
