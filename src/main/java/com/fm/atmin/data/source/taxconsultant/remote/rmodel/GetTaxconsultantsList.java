/*
 * Adds an Items list of tax consultant entities to whatever fields BaseContent carries, for use as
 * a list reply's Content.
 */
package com.fm.atmin.data.source.taxconsultant.remote.rmodel;

import com.fm.atmin.data.source.bonfolder.remote.rmodel.BaseContent;
import com.fm.atmin.data.source.taxconsultant.remote.model.GetTaxConsultantResponseEntity;

import java.util.List;

public class GetTaxconsultantsList extends BaseContent {

    public List<GetTaxConsultantResponseEntity> Items;
}
