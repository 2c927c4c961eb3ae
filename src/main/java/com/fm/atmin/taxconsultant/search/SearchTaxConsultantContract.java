/*
 * Defines both sides of the search screen. The activity implements View, through which the
 * presenter shows spinners, dialogs, the empty state and the final choice. The activity drives
 * Presenter with input, suggestion and page requests and add calls.
 */
package com.fm.atmin.taxconsultant.search;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

import java.util.List;

public interface SearchTaxConsultantContract {

    interface View extends BaseView<Presenter> {

        void showLoadingDialog();

        void hideLoadingDialog();

        Context getContextObject();

        boolean isLoading();

        void setLoading(boolean loading);

        void setNoSuggestions();

        void setSuggestions();

        void sessionError();

        void clearSuggestions();

        RecyclerView getRecyclerView();

        TaxConsultantSearchRecyclerAdapter getAdapter();

        void onNewTaxConsultant(boolean init, String name);

        void onMoreTaxConsultantsExisting(List<TaxConsultant> taxConsultants);

        void onTaxConsultantSelected(TaxConsultant taxConsultant);

        void hideStart();

    }

    interface Presenter extends BasePresenter {

        /**
         * The activity passes null as taxConsultant when the email was typed by hand, and the
         * tapped consultant with its email otherwise.
         */
        void addTaxConsultant(String directCallName, TaxConsultant taxConsultant);

        void setInput(String input);

        void getSuggestions(String name);

        /**
         * The activity calls this only while isLoading is false, after setting the flag to true.
         */
        void getNextSuggestionsPage();


    }
}
