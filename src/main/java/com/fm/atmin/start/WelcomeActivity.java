/*
 * Shows the welcome layout with a login choice and a register choice, and opens LoginActivity or
 * RegisterActivity when one is picked. The buttons are wired by the generated view binder. A
 * non-empty text passed in the launching intent under MESSAGE_TAG is shown once in a snackbar.
 */
package com.fm.atmin.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.start.login.LoginActivity;
import com.fm.atmin.start.register.RegisterActivity;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;

/**
 * Initial Activity where the options are shown (register or login)
 */
public class WelcomeActivity extends AppCompatActivity {


    /**
     * Other screens put the message under this extra key when they open this one.
     */
    public static final String MESSAGE_TAG = "message";

    View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start_welcome_activity);

        // Binding must come after setContentView so rootView exists before the snackbar uses it
        // below.
        ButterKnife.bind(this);

        // Obtain message for particular intent
        Intent intent = getIntent();
        if (intent != null) {
            String message = intent.getStringExtra(MESSAGE_TAG);
            // A missing or empty message shows no snackbar.
            if (message != null && !message.equals("")){
                SnackBarBuilder.show(this, rootView, message);
            }
        }

    }


    /**
     * Method to route to login
     */
    public void onLoginClicked(){
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Method to route to register
     */
    public void onStartClicked(){
        // This is the handler for the register button.
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }
}
