/*
 * The presenter receives one scanned string through process and answers only through the view's
 * processing, error and success calls.
 */
package com.fm.atmin.main.scan;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface ScanContract {

    interface View extends BaseView<Presenter> {
        void showProcessing();

        void hideProcessing();

        /**
         * Receives the id from the claim response; the activity returns it to its caller.
         */
        void showSuccess(final int transactionId);

        Context getContext();
    }

    interface Presenter extends BasePresenter {
        void process(String content);
    }
}
