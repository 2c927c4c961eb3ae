/*
 * Declares the settings screen contract: a presenter that can refresh the profile on demand, and a
 * view that shows loading state, the profile picture and profile data, reports session errors and
 * supplies a Context.
 */
package com.fm.atmin.settings;

import android.content.Context;
import android.graphics.Bitmap;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;
import com.fm.atmin.data.source.settings.account.remote.model.GetProfileResponseEntity;

public interface SettingsContract {

    interface Presenter extends BasePresenter {

        void updateProfile();

    }

    interface View extends BaseView<Presenter> {

        void setLoading(boolean loading);

        void setImage(Bitmap bitmap);

        void resetImage();

        Context getContextObject();

        void sessionError();

        void setProfileData(GetProfileResponseEntity data);

    }


}
