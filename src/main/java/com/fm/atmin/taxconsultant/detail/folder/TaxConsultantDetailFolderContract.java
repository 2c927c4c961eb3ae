/*
 * Pairs a folder-list presenter, made of the generic folder and bon-folder presenter interfaces,
 * with a view that shows folders. Neither adds members of its own.
 */
package com.fm.atmin.taxconsultant.detail.folder;

import com.fm.atmin.BaseView;
import com.fm.atmin.bonfolder.BonFolderPresenterInterface;
import com.fm.atmin.bonfolder.BonFolderView;
import com.fm.atmin.bonfolder.folder.FolderPresenterInterface;

public interface TaxConsultantDetailFolderContract {

    interface Presenter  extends FolderPresenterInterface, BonFolderPresenterInterface {

    }

    interface View extends BaseView<Presenter>, BonFolderView {

    }
}
