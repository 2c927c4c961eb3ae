package com.fm.atmin.start.login;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

/**
 * Contractual operations between {@link LoginPresenter} and {@link LoginActivity}
 */
public interface LoginContract {


    /**
     * Login validation and routing decisions live in the presenter; the view only reports input
     * and shows results.
     */
    interface Presenter  extends BasePresenter {

        /**
         * Method to login
         *
         * @param userEmail
         * @param password
         */
        void login(String userEmail, String password);
    }

    /**
     * Each method is a callback the presenter calls on the login screen; ids are string resource
     * ids.
     */
    interface View extends BaseView<Presenter>{

        /**
         * Method to set invalid user/email message and behavior
         *
         * @param messageId
         */
        void setUsernameInvalid(int messageId);

        /**
         * Method to set invalid password message and behavior
         *
         * @param messageId
         */
        void setPasswordInvalid(int messageId);

        /**
         * Launch a dialog showing to the user an input email to resend the verification email
         */
        void setEmailDialog();


        /**
         * Hide the keyboard
         */
        void hideKeyboard();


        /**
         * Method to route to mainActivity
         */
        void routeToMain();

        /**
         * Method to display a message in a Snackbar
         * @param messageId
         */
        void showText(int messageId);

        /**
         * Method to display a custom text in a Snackbar
         * @param text
         */
        void showText(String text);

        /**
         * Implementation of the {@link com.fm.atmin.BaseView} interface
         * @return the context object for asynchronous tasks
         */
        Context getContextObject();

    }
}
