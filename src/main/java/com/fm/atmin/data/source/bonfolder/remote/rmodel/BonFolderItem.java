/*
 * Data holder pairing one BonItem2 entry with a date string and a folder entity.
 */
package com.fm.atmin.data.source.bonfolder.remote.rmodel;

import com.fm.atmin.data.source.bonfolder.remote.model.GetFolderResponseEntity;

public class BonFolderItem {

    public BonItem2 Bon;

    public String Date;

    public GetFolderResponseEntity Folder;

}
