/*
 * Lets the user edit one section of a profile, chosen by the intent's mode extra: 0 shows personal
 * data (names and gender) and 1 shows contact data (email). The activity implements the contract's
 * View, so the presenter created in onCreate can fill fields and report results through it. Focus
 * and text listeners validate fields as the user types. Saving first checks a changed email with
 * the register repository; then, once setInit has been called, it validates the shown section and
 * passes a RegisterModel to the presenter. onProfileUpdated and getBack end the screen with a
 * result code for the caller.
 */
package com.fm.atmin.settings.profile.edit;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.source.start.register.RegisterDataSource;
import com.fm.atmin.data.source.start.register.remote.model.CheckEmailRequestBody;
import com.fm.atmin.start.register.RegisterActivity;
import com.fm.atmin.start.register.RegisterModel;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ProfileEditActivity extends AppCompatActivity implements ProfileEditContract.View {

    /**
     * Result codes for the caller: 201 comes from getBack when nothing was saved, and 200 comes
     * from onProfileUpdated together with a message extra.
     */
    public static final int PROFILE_NOT_EDITED_RESPONSE_CODE = 201;
    public static final int PROFILE_EDITED_RESPONSE_CODE = 200;
    /**
     * Extra key for the success text that onProfileUpdated chooses by mode.
     */
    public static final String PROFILE_EDIT_MESSAGE = "message";
    /**
     * Name of the private SharedPreferences file that saveData writes and getData reads.
     */
    public static final String PROFILE_DATA_KEY = "profile_data_key";
    RadioButton genderFemaleRadioButton;
    RadioButton genderMaleRadioButton;
    RadioButton genderDivRadioButton;
    RadioGroup genderRadioGroup;
    TextInputLayout firstnameLayout;
    EditText firstnameInput;
    TextInputLayout lastnameLayout;
    EditText lastnameInput;
    TextInputLayout emailLayout;
    EditText emailInput;
    View loadingLayout;
    View persDataView;
    View contactDataView;
    View contentView;
    private ArrayAdapter<CharSequence> adapter;
    private SimpleDateFormat dateFormatter;
    /**
     * selectedTitle, birthday and gender are static, so their values outlive this activity
     * instance and are shared by every instance.
     */
    private static String selectedTitle;
    public static String birthday;
    /**
     * Gender code: 1 for the male button, 2 for the female button, 3 for genderDivRadioButton; 3
     * is also the fallback when neither of the first two is checked.
     */
    private static int gender = 3;
    /**
     * Set by setInit; until then editProfile ignores save requests.
     */
    private boolean init = false;
    private boolean canSave = false;
    private ProfileEditContract.Presenter presenter;
    private String oldEmail;
    /**
     * Stays -1 when the intent has no mode extra; 0 and 1 choose the section shown, and 2 only
     * chooses a success message.
     */
    private int mode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_profile_edit_activity);
        // Bind views
        ButterKnife.bind(this);
        dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);

        // Any mode other than 0 or 1 leaves the title empty and both sections at their layout
        // visibility.
        mode = getIntent().getIntExtra("mode",-1);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        String title = "";
        if(mode == 0) {
            title = (String) getText(R.string.settings_profile_pers_title);
            persDataView.setVisibility(View.VISIBLE);
            contactDataView.setVisibility(View.GONE);
        } else if (mode == 1){
            title = (String) getText(R.string.settings_profile_contact_title);
            persDataView.setVisibility(View.GONE);
            contactDataView.setVisibility(View.VISIBLE);
        }
        ab.setTitle(title);
        // The callback does nothing, but setOnEnter still returns true for Enter, so Enter in the
        // last name field is consumed and skips its default handling.
        RegisterActivity.OnEnterInterface callback = new RegisterActivity.OnEnterInterface() {
            @Override
            public void doOnEnter() {

            }
        };
        setOnEnter(lastnameInput, callback);

        adapter = ArrayAdapter.createFromResource(this, R.array.titles_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ContextDispatcher.getInstance().setApplicationContext(getApplication());

        presenter = new ProfileEditPresenter(this, Injection.provideAccountRepository());

        presenter.start();

        // Captured after presenter.start, so it holds whatever the field contains at that point;
        // save logic compares the trimmed, lower-cased current email with it to detect a change.
        oldEmail = emailInput.getText().toString().trim().toLowerCase();
        // Installs the radio group listener and syncs gender with the button that is checked.
        genderChanged();

    }

    @Override
    public void setInit() {
        init = true;
    }

    /**
     * Consumes only the key-down of Enter and runs the callback; other keys and the Enter key-up
     * return false so normal handling continues.
     */
    private void setOnEnter(EditText editText, RegisterActivity.OnEnterInterface callback) {
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_ENTER) {
                    callback.doOnEnter();
                    return true;
                } else
                    return false;
            }
        });
    }

    /**
     * Shows an error only when the field loses focus, not while the user is typing.
     */
    public void validateFirstname(View view, boolean hasFocus) {
        if (!hasFocus) {
            validateFirstname(true);
        }
    }

    /**
     * Returns false for empty text, and with reqFocus true also shows the missing-name error; text
     * of only spaces counts as filled, because it is not trimmed.
     */
    private boolean validateFirstname(boolean reqFocus) {
        if (firstnameInput.getText().toString().equals("")) {
            if (reqFocus) {
                setFirstnameMissing();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears the error once the text is non-empty, then rechecks the section without showing
     * errors, so typing removes an error but emptying the field does not add one.
     */
    void afterFirstnameInput(Editable text) {
        if (!text.toString().equals("")) {
            setFristnameValidated();
        }
        checkValidation();
    }

    public void validateLastname(View view, boolean hasFocus) {
        if (!hasFocus) {
            validateLastname(true);
        }
    }

    /**
     * Same rules as the first name check: only exactly empty text fails.
     */
    private boolean validateLastname(boolean reqFocus) {

        if (lastnameInput.getText().toString().equals("")) {
            if (reqFocus) {
                setLastnameMissing();
            }
            return false;
        } else {
            return true;
        }
    }

    void afterLastnameInput(Editable text) {
        if (!text.toString().equals("")) {
            setLastnameValidated();
        }

        checkValidation();
    }

    private void setLastnameValidated() {
        lastnameLayout.setErrorEnabled(false);
    }

    /**
     * The listener copies the checked button into gender and writes it to preferences at once,
     * apart from Save; the block below does the same sync once during setup.
     */
    private void genderChanged() {
        genderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (genderMaleRadioButton.isChecked()) {
                    setGender(1);
                    gender = 1;
                } else if (genderFemaleRadioButton.isChecked()) {
                    setGender(2);
                    gender = 2;
                } else {
                    setGender(3);
                    gender = 3;
                }
                // Only the gender flag is set, so the stored title and birthday stay as they were.
                saveData(false, true, false);

            }
        });

        if (genderMaleRadioButton.isChecked()) {
            setGender(1);
            gender = 1;
        } else if (genderFemaleRadioButton.isChecked()) {
            setGender(2);
            gender = 2;
        } else {
            // The listener is installed first, so when no button was checked, checking the third
            // one here fires it and also stores gender 3.
            setGender(3);
            gender = 3;
        }
    }

    public void validateEmailAdress(View view, boolean hasFocus) {
        if (!hasFocus) {
            validateEmailAdress(true);
        }
    }

    /**
     * Empty text and text rejected by Utils.isEmailValid fail with different messages, and both
     * are shown only when reqFocus is true.
     */
    private boolean validateEmailAdress(boolean reqFocus) {

        if (emailInput.getText().toString().equals("")) {
            if (reqFocus) {
                setEmailMissing(getString(R.string.start_register_email_missing));
            }
            return false;
        } else if (!Utils.isEmailValid(emailInput.getText().toString())){
            if (reqFocus) {
                setEmailMissing(getString(R.string.settings_profile_edit_email_notvalid));
            }
            return false;
        } else {
            return true;
        }
    }

    private void setCanSave(boolean canSaveResult) {
        canSave = canSaveResult;
    }

    @Override
    public void checkValidation() {
        checkValidation(false);
    }

    /**
     * Checks only the fields of the current mode, and reqFocus true shows errors on the fields
     * that fail. Example: mode 0 with first name "Ann" and an empty last name passes the first
     * check, then fails the second, and returns false. Mode 1 returns from inside its block, and
     * any other mode returns true without checks.
     */
    private boolean checkValidation(boolean reqFocus) {

        if (mode== 0) {
            if (!validateFirstname(reqFocus)) {
                setCanSave(false);
                return false;
            }
            if (!validateLastname(reqFocus)) {
                setCanSave(false);
                return false;
            }

            setCanSave(true);

        }

        if (mode == 1) {
            if (!validateEmailAdress(reqFocus)) {
                setCanSave(false);
                return false;
            }
            setCanSave(true);
            return true;
        }
        genderRadioGroup.setId(genderRadioGroup.getNextFocusForwardId());
        return true;
    }

    /**
     * Writes only the flagged values, and apply saves in the background without blocking. The
     * boolean parameter gender hides the static field, so the value is read as
     * ProfileEditActivity.gender.
     */
    private void saveData(boolean title, boolean gender, boolean bday) {
        SharedPreferences prefs = this.getSharedPreferences(
                PROFILE_DATA_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (title) {
            editor.putString("titleSpinner", selectedTitle);
        }
        if (gender) {
            editor.putInt("gender", ProfileEditActivity.gender);
        }
        if (bday) {
            editor.putString("bday", birthday);
        }

        editor.apply();
    }

    /**
     * Reloads title and gender into the static fields, falling back to an empty title and gender 3
     * when nothing is stored; birthday is not read back.
     */
    private void getData() {
        SharedPreferences getprefs =  this.getSharedPreferences(
                PROFILE_DATA_KEY, Context.MODE_PRIVATE);
        selectedTitle = getprefs.getString("titleSpinner", "");
        gender = getprefs.getInt("gender", 3);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void setPresenter(ProfileEditContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(getApplicationContext());
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * errorMessageID must be a string resource id, since it is resolved with getText.
     */
    @Override
    public void showError(int errorMessageID) {
        Toast toast = Toast.makeText(getApplicationContext(), getText(errorMessageID), Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void setFirstname(String firstname) {
        firstnameInput.setText(firstname);
    }

    @Override
    public void setFirstnameMissing() {
        firstnameLayout.setErrorEnabled(true);
        String missing = getString(R.string.start_register_firstname_missing);
        firstnameLayout.setError(missing);
    }

    private void setFristnameValidated() {
        firstnameLayout.setErrorEnabled(false);
    }

    @Override
    public void setLastname(String lastname) {
        lastnameInput.setText(lastname);
    }

    @Override
    public void setLastnameMissing() {
        lastnameLayout.setErrorEnabled(true);
        String missing = getString(R.string.start_register_lastname_missing);
        lastnameLayout.setError(missing);
    }

    /**
     * Values other than 1, 2 or 3 check no button.
     */
    @Override
    public void setGender(int gender) {
        if (gender == 1) {
            genderMaleRadioButton.setChecked(true);
        }
        if (gender == 2) {
            genderFemaleRadioButton.setChecked(true);

        }
        if (gender == 3) {
            genderDivRadioButton.setChecked(true);
        }
    }

    @Override
    public void setGenderMissing() {
        Toast toast = Toast.makeText(getApplicationContext(), getText(R.string.start_register_gender_missing), Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void setEmailMissing(String errorText) {
        emailLayout.setErrorEnabled(true);
        emailLayout.setError(errorText);
    }

    @Override
    public void setEmail(String email) {
        emailInput.setText(email);
    }

    @Override
    public Context getContextObject() {
        return getApplicationContext();
    }

    /**
     * Ends without saving, returning PROFILE_NOT_EDITED_RESPONSE_CODE and no data intent.
     */
    @Override
    public void getBack() {
        setResult(PROFILE_NOT_EDITED_RESPONSE_CODE);
        finish();
    }

    /**
     * For a mode other than 0, 1 or 2, the message extra stays an empty string.
     */
    @Override
    public void onProfileUpdated() {
        CharSequence message = "";

        if(mode == 0) {
            message = getText(R.string.settings_profile_edit_success_0);
        } else if(mode == 1) {
            message = getText(R.string.settings_profile_edit_success_1);
        } else if(mode == 2) {
            message = getText(R.string.settings_profile_edit_success_2);
        }

        Intent intentBack = new Intent();
        intentBack.putExtra(PROFILE_EDIT_MESSAGE, message);
        setResult(PROFILE_EDITED_RESPONSE_CODE, intentBack);
        finish();
    }

    @Override
    public void sessionError() {
        Utils.setSessionError(this);
    }

    @Override
    public void setLoading(boolean active) {
    }

    /**
     * A non-blank email that differs from oldEmail after trimming and lower-casing is first
     * checked for use, and saving continues only from onEmailChecked. Padded or mixed-case input
     * equal to oldEmail after that normalizing counts as unchanged and skips the check.
     */
    public void onSaveClicked() {

        String currentEmail = emailInput.getText().toString().trim().toLowerCase();

        // if email was changed, check for usage
        if (!emailInput.getText().toString().trim().isEmpty() && !oldEmail.equals(currentEmail)) {
            // Validity is tested on the normalized form, while the request sends the trimmed text
            // in its original case.
            if (Utils.isEmailValid(currentEmail)) {
                Injection.provideRegisterRepository().checkEmail(new CheckEmailRequestBody(emailInput.getText().toString().trim()), new RegisterDataSource.CheckEmailCallback() {
                    @Override
                    public void onEmailChecked() {
                        editProfile();
                    }

                    // Both failure paths only show a toast and leave the screen open, so the user
                    // can retry.
                    @Override
                    public void onDataFailure() {
                        Toast.makeText(ProfileEditActivity.this, R.string.general_error_occurred, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onEmailAlreadyInUse() {
                        Toast.makeText(ProfileEditActivity.this, R.string.edit_profile_email_in_use, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(this, R.string.settings_account_delete_email_invalid, Toast.LENGTH_SHORT).show();
            }
        } else { // skip check and edit profile
            editProfile();
        }
    }

    /**
     * Does nothing before setInit. Otherwise it validates the current mode with errors shown and,
     * if that passes, sends the data; getData then reloads title and gender from preferences.
     */
    private void editProfile() {
        if (init) {
            if (checkValidation(true)) {
                presenter.editProfile(getRegisterData());
                getData();
            }
        }
    }

    /**
     * Fills only the names, title, email and gender, and the other fields are empty strings. The
     * email is sent as typed only when it differs from oldEmail after normalizing, so an unchanged
     * email yields an empty string.
     */
    private RegisterModel getRegisterData() {
        RegisterModel registerData= new RegisterModel(firstnameInput.getText().toString(), lastnameInput.getText().toString(),
                "", "", "",
                "", "", selectedTitle, "",
                "", "", "",
                emailInput.getText().toString().trim().toLowerCase().equals(oldEmail) ?  "" : emailInput.getText().toString(), gender);
        return registerData;
    }

    /**
     * Opens at the given date when selectedBDay is non-empty and parses as dd.MM.yyyy, otherwise
     * at today; setMaxDate blocks dates after now.
     */
    private void startDatePicker(String selectedBDay) {
        Calendar calendar = Calendar.getInstance();
        ProfileEditActivity that = this;
        if (!selectedBDay.equals("")) {
            try {
                calendar.setTime(dateFormatter.parse(selectedBDay));
            } catch (ParseException e) {
                // An unparsable date is only logged, so the picker opens at today.
                e.printStackTrace();
            }
        }
        Locale.setDefault(getResources().getConfiguration().locale);
        DatePickerDialog dpDialog = new DatePickerDialog(this,
                DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, month, day);
                Utils.showKeyboard(that);

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dpDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        dpDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.start_register_bday_dialog_no), dpDialog);
        dpDialog.show();
    }

    /**
     * Does not call setResult, so the caller gets whatever result was already set, RESULT_CANCELED
     * by default, and the screen closes with a fade.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Moves focus to contentView on each resume; if that takes focus from an input, that input's
     * focus-loss validation runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        contentView.requestFocus();
    }
}
