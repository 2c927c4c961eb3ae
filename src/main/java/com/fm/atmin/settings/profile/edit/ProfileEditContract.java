/*
 * Pairs the profile edit screen with its presenter. View lists what the presenter can set or
 * trigger on the screen: field values, field errors, validation, navigation and session errors.
 * Presenter receives the edited data as a RegisterModel.
 */
package com.fm.atmin.settings.profile.edit;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;
import com.fm.atmin.start.register.RegisterModel;

public interface ProfileEditContract {

    interface View extends BaseView<Presenter> {

        void setFirstname(String firstname);

        void setFirstnameMissing();

        void setLastname(String lastname);

        void setLastnameMissing();


        void setGender(int gender);

        void setGenderMissing();

        void setEmailMissing(String errorText);

        void setEmail(String email);

        void checkValidation();

        Context getContextObject();

        void getBack();

        /**
         * Marks the view ready; ProfileEditActivity ignores saves until this is called.
         */
        void setInit();

        void onProfileUpdated();

        void sessionError();
    }


    interface Presenter extends BasePresenter {

        void editProfile(RegisterModel model);

    }
}
