/*
 * A paged list payload whose entries are BonItem2 records.
 */
package com.fm.atmin.data.source.bonfolder.remote.rmodel;

import java.util.List;

public class GetArchiveList extends BaseContent {

    public List<BonItem2> Items;

}
