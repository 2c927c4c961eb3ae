package com.fm.atmin.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.local.DeepLinkDatabase;
import com.fm.atmin.data.source.bonfolder.local.model.DeepLink;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.main.MainActivity;
import com.fm.atmin.start.WelcomeActivity;
import com.fm.atmin.utils.Utils;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.util.Date;

/**
 *
 * Initial activity to check whether an active session is stored, or not.
 * If a session with a token is stored then the user is sent to the main activity
 * Otherwise is routed to the setUp pages (login, etc...)
 *
 * In this screen is also launched the deep link workflow
 * Here the deep link is received and stored in database.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Requesting full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before super.onCreate and before any content view is
        // set; requesting them later throws an exception.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        super.onCreate(savedInstanceState);

        //deep linking
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, data -> {
                    // Runs asynchronously and may fire after routing has already started; the
                    // stored link is picked up later from the database.
                    Uri deepLink = null;
                    if (data != null) {
                        String link = String.valueOf(data.getLink());
                        // String.valueOf never returns null, so the link itself is checked; a null
                        // getLink() would arrive here as the text "null".
                        if(data.getLink() != null) {
                            deepLink = Uri.parse(link);

                            // A link with no "id" query parameter makes getQueryParameter return
                            // null; such a link is not stored.
                            String id = deepLink.getQueryParameter("id");
                            if (id != null) {
                                DeepLink deepLinkObject = new DeepLink(Integer.parseInt(id),
                                        link, false, new Date());
                                // The insert runs on the listener's thread, which is the main thread
                                // when the activity is given as the executor.
                                DeepLinkDatabase.getInstance(getApplication()).deepLinkDao().insertDeepLinkObject(deepLinkObject);
                            }
                        }
                    }
                })
                .addOnFailureListener(this, e -> {
                });



        // With a network the stored session is validated by the backend; offline, any stored token
        // is accepted as it is.
        if (Utils.hasNetworkConnection(getApplicationContext())){
            // check authentication with backend
            checkAuthenticationWithBackend();
        } else {
            // check authentication
            checkAuthentication();
        }
    } //onCreate


    /**
     * Method to check if a user has a session stored on the device
     */
    private void checkAuthentication(){

        // Check if an active session is stored on the device
        SessionRepository.getInstance().getSession(getApplicationContext(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                // token is present, meaning a login has been done before
                // proceed to the main app directly
                if(session.hasToken()) {
                    routeToMain();
                } else {
                    routeToStart();
                }
            }

            @Override
            public void onSessionError() {
                // no session data retrieved from database
                // proceed to login page
                routeToStart();
            }
        });
    }

    /**
     * Method to route to the start activity
     */
    private void routeToStart(){
        startActivity(new Intent(this, WelcomeActivity.class));
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    /**
     * Method to route user to main
     */
    private void routeToMain(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * Method to check if a user has a session stored, AND the session is valid
     */
    private void checkAuthenticationWithBackend(){
        // Check if an active session is stored on the device and it is valid, this is triggered by the backend

        SessionRepository.getInstance().getSafeSession(getApplicationContext(), new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                // token is present, meaning a login has been done before
                // proceed to main page
                if(session.hasToken()) {
                    routeToMain();
                } else {
                    routeToStart();
                }
            }
            @Override
            public void onSessionError() {
                // no session data retrieved from database
                // proceed to login page
                routeToStart();
            }
        });
    } // checkAuthenticationWithBackend

} // SplashActivity
