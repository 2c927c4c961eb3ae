/*
 * Presenter contract with one start method; AbstractPresenter implements it.
 */
package com.fm.atmin;

public interface BasePresenter {

    void start();
}
