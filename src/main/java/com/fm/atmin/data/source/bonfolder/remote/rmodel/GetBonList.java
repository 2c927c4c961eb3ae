/*
 * A paged list of BonItem2 records that also carries an unread count.
 */
package com.fm.atmin.data.source.bonfolder.remote.rmodel;

import java.util.List;

public class GetBonList extends BaseContent {

    public List<BonItem2> Items;

    public int UnreadCount;

}
