/*
 * Declares the two sides of the tax consultant list screen: the presenter loads, adds, removes and
 * shares, and calls back into the view to show data, errors and loading state.
 */
package com.fm.atmin.taxconsultant.list;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

import java.util.List;

public interface TaxConsultantListContract {
    interface View extends BaseView<Presenter>{

        /**
         * Adds to the entries already shown and does not replace them; refreshList is the call
         * that replaces.
         */
        void setTaxConsultants(List<TaxConsultant> taxConsultants);

        void onTaxConsultantAdded(TaxConsultant taxConsultant);

        void deleteTaxConsultant(TaxConsultant taxConsultant);

        void onTaxConsultantDeleted();

        void sessionError();

        void refreshList(List<TaxConsultant> taxConsultants);

        void showNoTaxConsultants();

        void setLoading(boolean loading);

        Context getContextObject();
    }

    interface Presenter extends BasePresenter{
        /**
         * Shows the cached list when it has entries, and otherwise loads it.
         */
        void refreshList();

        void addTaxConsultant(TaxConsultant taxConsultant);

        void onTaxConsultantRemoved(TaxConsultant taxConsultant);

        /**
         * Shares the folders picked after an add with that consultant, with the release delay.
         */
        void shareFolders(List<Folder> folders, TaxConsultant taxConsultant);
    }
}
