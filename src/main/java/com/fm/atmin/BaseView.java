/*
 * View side of the presenter pair; AbstractPresenter drives its loading and error methods, passing
 * error message ids.
 */
package com.fm.atmin;

public interface BaseView<T extends BasePresenter> {

    void setPresenter(T presenter);

    boolean isActive();

    boolean isNetworkAvailable();

    void showError(int errorMsg);

    void showLoading();

    void hideLoading();

    void setLoading(boolean isLoading);

}
