package com.fm.atmin.settings.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;

/**
 * MVP contract between the profile screen (name, e-mail and picture of the user) and its
 * presenter.
 */
public interface ProfileContract {

    interface View extends BaseView<Presenter> {

        Context getContextObject();

        /**
         * The view the presenter loads an uploaded picture into.
         */
        ImageView getProfileImageView();

        void setImage(Bitmap bitmap);

        void setNoPhoto();

        void setName(String name);

        void setEmail(String email);

        void showDetails();

        /**
         * Marks the profile as changed, so the settings screen reloads it afterwards.
         */
        void setChanged(boolean changed);

        void showText(int text);

        void sessionError();
    }

    interface Presenter extends BasePresenter {

        void loadProfile();

        void refreshProfile();

        void savePhoto(Bitmap bitmap);

        /**
         * Shows the cached profile again, e.g. after it was edited.
         */
        void updateProfile();

        /**
         * complete chooses the messages: true for deleting the whole profile, false for the
         * picture only.
         */
        void deleteProfileImage(boolean complete);
    }
}
