/*
 * Groups a bon's detail summary with its list of item entries.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class GetBonEntity {
    public GetBonDetailEntity Bon;
    public List<GetBonItemEntity> Items;
}
