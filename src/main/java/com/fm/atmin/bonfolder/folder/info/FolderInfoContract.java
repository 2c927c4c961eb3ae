package com.fm.atmin.bonfolder.folder.info;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

/**
 * The MVP interface for the
 * bon folder information activity.
 */
public interface FolderInfoContract {

	/**
	 * The view contract combines the base view with the folder-info view callbacks.
	 */
	interface View extends BaseView<Presenter>, FolderInfoViewInterface {

	}

	interface Presenter extends BasePresenter {

		/**
		 * Unshares the folders.
		 */
		void unshareFolders();

		/**
		 * Assigns a tax consultant.
		 */
		void assignTaxConsultant();

		/**
		 * Shares the folder with the given consultant. It is called after the search screen
		 * returns.
		 */
		void shareFolder(TaxConsultant tax_Consultant);
	}

}
