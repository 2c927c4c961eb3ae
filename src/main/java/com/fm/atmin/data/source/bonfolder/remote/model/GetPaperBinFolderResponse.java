/*
 * Paper-bin folder fields; its Taxconsultant uses the taxconsultant package's entity, not
 * GetFolderTaxConsultantEntitiy.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import com.fm.atmin.data.source.taxconsultant.remote.model.GetTaxConsultantResponseEntity;

public class GetPaperBinFolderResponse extends GetFolderResponseBaseEntity {
    public String CreatedAt;
    public String EditedAt;
    public GetTaxConsultantResponseEntity Taxconsultant;
}
