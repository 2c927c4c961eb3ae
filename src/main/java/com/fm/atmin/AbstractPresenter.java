/*
 * Base for presenters that hold a view and a request counter; onLoadingFinished resets the
 * counter, ends the loading state and may report an error.
 */
package com.fm.atmin;

public abstract class AbstractPresenter<T extends BasePresenter> implements BasePresenter {

    protected BaseView<T> view;
    protected int requestCounter = 0;
    protected final int maxRequests = 10;

    public AbstractPresenter(BaseView<T> view) {
        this.view = view;
    }

    protected void onLoadingFinished(int errorMsg) {
        requestCounter = 0;
        view.hideLoading();
        view.setLoading(false);
        // -1 means no error; any other value is passed to showError as a message id.
        if (errorMsg != -1) {
            view.showError(errorMsg);
        }
    }

    public void setView(BaseView<T> view) {
        this.view = view;
    }
}
