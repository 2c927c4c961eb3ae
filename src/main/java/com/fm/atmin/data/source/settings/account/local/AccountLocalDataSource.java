/*
 * Keeps the signed-in user's profile in memory and mirrors it into the local database through a
 * LocalDatabaseOperations helper. That helper is bound to the username read at construction.
 * modifyProfile converts a profile response into an Account, looks up the stored row by username,
 * and then inserts or updates it, so an existing row is updated rather than inserted a second
 * time. getInstance hands out one shared instance, and destroyInstance drops it, which also
 * discards the cached profile and image.
 */
package com.fm.atmin.data.source.settings.account.local;

import android.graphics.Bitmap;

import com.fm.atmin.data.LocalDatabaseOperations;
import com.fm.atmin.data.source.settings.account.local.model.Account;
import com.fm.atmin.data.source.settings.account.remote.model.GetProfileResponseEntity;
import com.fm.atmin.utils.ContextDispatcher;

public class AccountLocalDataSource{


    private static AccountLocalDataSource INSTANCE;

    private static final String LOG_TAG = AccountLocalDataSource.class.getSimpleName();

    private GetProfileResponseEntity profile;

    private LocalDatabaseOperations localDatabaseOperations;



    private Bitmap profileImage;
    private boolean isImageLoadedFromBackend = false;

    /**
     * Creates the instance lazily on the first call; after destroyInstance the next call builds a
     * new one, which picks up the current username.
     */
    public static AccountLocalDataSource getInstance(){
        if( INSTANCE == null) INSTANCE = new AccountLocalDataSource();
        return INSTANCE;
    }


    public static void destroyInstance(){
        INSTANCE = null;
    }

    public AccountLocalDataSource() {
         // The username is read from ContextDispatcher only once, here, so this instance does not
         // see a later change there.
         localDatabaseOperations =  new LocalDatabaseOperations<>(
                 3,
                 ContextDispatcher.getInstance().getUsername());
    }

    public GetProfileResponseEntity getProfile() {
        return profile;
    }

    public void setProfile(GetProfileResponseEntity profile){

        this.profile = profile;
    }

    public void modifyProfile(GetProfileResponseEntity profile){


            try {


                Account account;

                    // A missing gender id becomes -1; for example, null gives -1 while 2 stays 2.
                    int genderId = profile.Geschlecht_Id != null ? profile.Geschlecht_Id.intValue() : -1;
                    account = new Account(
                                    profile.UserName,
                                    profile.Titel,
                                    profile.Firstname,
                                    profile.Lastname,
                                    profile.Strasse,
                                    profile.Ort,
                                    profile.PLZ,
                                    profile.Firma,
                                    profile.Telefon,
                                    profile.Geburtsdatum,
                                    profile.Email,
                            genderId,
                                    profile.ProfileImageUrl,
                            profile.Subscriptions
                            );

                // The lookup result decides the write: null means no stored row for this username,
                // so the account is inserted; otherwise the existing row is updated.
                localDatabaseOperations.getSingleRecord(account.username,
                        new LocalDatabaseOperations.GetSingleRecordCallback<Account>() {
                            @Override
                            public void onRecordLoaded(Account record) {
                               if(record == null)
                                   insertProfile(account);

                               else
                                   updateProfile(account);
                            }

                            // A failed lookup is ignored, so neither an insert nor an update
                            // happens.
                            @Override
                            public void onError() {

                            }
                        });



            }catch (Exception e){
                // Any exception, including one from a null profile, is printed and swallowed, and
                // the method still goes on to cache the profile.
                e.printStackTrace();
            }

            // The in-memory profile is replaced even when building or storing the Account failed.
            this.profile = profile;
        }


    private void updateProfile(Account account){

        localDatabaseOperations.updateRecord(account, new LocalDatabaseOperations.UpdateRecordCallback() {
            @Override
            public void onRecordUpdated(Object obj) {

            }

            @Override
            public void onError() {

            }
        });

    }


    private void insertProfile(Account account){


        localDatabaseOperations.insertRecord(account, new LocalDatabaseOperations.InsertRecordCallback() {
            @Override
            public void onRecordInsert(Object obj) {

            }

            @Override
            public void onError() {

            }
        });

    }

    public void getProfile(String username, LocalDatabaseOperations.GetSingleRecordCallback<Account> callback){

        localDatabaseOperations.getSingleRecord(username,callback );
    }


    public void deleteProfile(Account account){

        localDatabaseOperations.deleteRecord(account, new LocalDatabaseOperations.DeleteRecordCallback() {
            @Override
            public void onRecordDeleted(Object obj) {

            }

            @Override
            public void onError() {

            }
        });

    }

    public void deleteUser(){

        // Delegates to deleteRecords with callbacks that ignore both outcomes, so callers learn
        // nothing about success.
        localDatabaseOperations.deleteRecords(new LocalDatabaseOperations.DeleteRecordsCallback() {
            @Override
            public void onRecordsDeleted() {

            }

            @Override
            public void onError() {

            }
        });

    }

    public Bitmap getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(Bitmap profileImage) {
        this.profileImage = profileImage;
    }

    public boolean isImageLoadedFromBackend() {
        return isImageLoadedFromBackend;
    }

    public void setImageLoadedFromBackend(boolean imageLoadedFromBackend) {
        isImageLoadedFromBackend = imageLoadedFromBackend;
    }
}
