/*
 * Base folder fields plus timestamps, a tax consultant, paging numbers, a paper-bin total and
 * nested GetFolderItemsResponse items, so one entity carries a folder page.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class GetFolderResponseEntity extends GetFolderResponseBaseEntity {
    public String CreatedAt;
    public GetFolderTaxConsultantEntitiy Taxconsultant;
    public String EditedAt;
    public int CurrentPage;
    public int ItemsPerPage;
    public GetPaperbinResponesEntity Paperbin;
    public int TotalPages;
    public int TotalCount;
    public List<GetFolderItemsResponse> Items;
}
