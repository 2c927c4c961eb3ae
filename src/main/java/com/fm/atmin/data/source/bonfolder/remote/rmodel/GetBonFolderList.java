/*
 * A paged list payload whose entries are BonFolderItem records.
 */
package com.fm.atmin.data.source.bonfolder.remote.rmodel;

import java.util.List;

public class GetBonFolderList extends BaseContent {

    public List<BonFolderItem> Items;

}
