/*
 * Shows a non-cancelable dialog asking for an alternate email. The positive button stays disabled
 * until the input passes Utils.isEmailValid. A click then checks the network and asks the register
 * repository whether the email is free; if it is, the email is saved through the presenter and a
 * success dialog follows. The negative button logs out, clearing local data, and routes to the
 * login screen.
 */
package com.fm.atmin.main.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.source.start.register.RegisterDataSource;
import com.fm.atmin.data.source.start.register.RegisterRepository;
import com.fm.atmin.data.source.start.register.remote.model.CheckEmailRequestBody;
import com.fm.atmin.main.MainContract;
import com.fm.atmin.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

public class MainDialog implements DialogListener {

    /**
     * Kept from createMainDialog so showSuccessDialog can build its dialog later.
     */
    private Activity context;

    private EditText alternateEmailInput;
    private TextInputLayout alternateEmailInputLayout;

    /**
     * Last submitted text, read by the success callback so the presenter receives the same email
     * that was checked.
     */
    String aEmail;

    /**
     * Whether the current input is a valid email; it drives the positive button's enabled state
     * and the error under the field.
     */
    boolean filled=false;

    public void createMainDialog(String title, String positive, String negative, Activity context, MainContract.Presenter presenter) {
        this.context = context;


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = context.getLayoutInflater().inflate(R.layout.main_dialog_layout, null);



        // A null positive listener is set here and replaced after show, because the default
        // handler would dismiss the dialog before the asynchronous email check finishes.
        builder.setView(dialogView)
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton(positive, null)
                .setNegativeButton(negative, (dialog, which) -> {
                    // Logs out with removeData true, so local data is cleared even if deleting the
                    // session fails, then resets to login.
                    presenter.logout(true,true);
                    routeToLogin(context);
                });



        alternateEmailInput = dialogView.findViewById(R.id.main_dialog_email_input);
        alternateEmailInputLayout = dialogView.findViewById(R.id.main_dialog_email_layout);


        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);


        // The buttons exist only once the dialog is shown, so the click handler is attached in the
        // show listener.
        dialog.setOnShowListener(d -> {
            Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(v -> {
                // Without a connection the click only shows a toast, and the dialog stays open.
                if(!Utils.hasNetworkConnection(context)) {
                    Toast.makeText(context, R.string.bon_bonlist_no_network, Toast.LENGTH_SHORT).show();
                    return;
                }


                aEmail = alternateEmailInput.getText().toString();
                if(Utils.isEmailValid(aEmail)){
                    RegisterRepository.getInstance(Injection.provideRegisterRepository()).checkEmail(new CheckEmailRequestBody(aEmail), new RegisterDataSource.CheckEmailCallback() {

                        @Override
                        public void onEmailChecked() {
                            filled=true;
                            presenter.setEmail(aEmail);
                            dialog.dismiss();
                            showSuccessDialog();
                        }

                        // An address already in use, like a failed request below, leaves the
                        // dialog open with a toast.
                        @Override
                        public void onEmailAlreadyInUse() {
                            filled=false;
                            Toast.makeText(context, R.string.main_dialog_email_already_in_use, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onDataFailure() {
                            filled = false;
                            Toast.makeText(context, R.string.general_error_occurred, Toast.LENGTH_SHORT).show();
                        }

                    });
                } else
                    filled=false;

            });

        });

        // Shown before the button is disabled below, since getButton returns null until the dialog
        // has been shown.
        dialog.show();

        //disable button
        if(!filled) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

        //check checkfields
        alternateEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every edit revalidates the whole text and enables the positive button only for a
            // valid email.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(Utils.isEmailValid(alternateEmailInput.getText().toString())){
                    filled=true; dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                }
                else{ filled=false; dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);}

            }

            // Runs after onTextChanged, so filled already reflects the new text when deciding
            // whether to show the error.
            @Override
            public void afterTextChanged(Editable s) {
                if(!filled) {
                    alternateEmailInputLayout.setErrorEnabled(true);
                    alternateEmailInputLayout.setError(context.getString(R.string.settings_profile_edit_email_notvalid));
                } else
                    alternateEmailInputLayout.setErrorEnabled(false);
            }

        });





    }

    /**
     * Informational dialog whose single Ok button only dismisses it.
     */
    final void showSuccessDialog(){

        AlertDialog dialog2 = new AlertDialog.Builder(context).create();
        dialog2.setTitle(context.getString(R.string.success_email_activation_title));
        dialog2.setMessage(context.getString(R.string.success_email_activation));
        dialog2.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", (dialogInterface, i) -> {
            dialog2.dismiss();
        });
        dialog2.show();

    }

    private void routeToLogin(Activity context) {
        String message = context.getString(R.string.main_logout_successful);
        Utils.resetSession(context, false, message);
    }

}
