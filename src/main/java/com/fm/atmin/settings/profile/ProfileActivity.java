/*
 * Shows the user's profile and routes every change through a ProfilePresenter, which fills the
 * screen back through the View methods (name, e-mail, picture, loading state, messages). onCreate
 * wires the pull-to-refresh, picture and edit rows, then creates and starts the presenter. Child
 * screens report back through onActivityResult, where the request code picks the branch: the image
 * choice starts the camera, the gallery or a deletion, picked or captured bitmaps go to
 * presenter.savePhoto, and a successful edit reloads the profile. The presenter drives the loading
 * and changed flags, and finish reads changed to set the screen's result.
 */
package com.fm.atmin.settings.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.databinding.SettingsProfileActivityBinding;
import com.fm.atmin.settings.profile.edit.ProfileEditActivity;
import com.fm.atmin.settings.profile.edit.ProfileImageChooseActitvity;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.snackbar.SnackBarBuilder;

import java.io.InputStream;

/**
 * Profile screen with the user's picture, name and e-mail address. The picture opens the image
 * choice (camera, gallery, delete), the name and the e-mail rows open ProfileEditActivity in mode
 * 0 and 1, and pulling down reloads the profile. When anything changed, the screen closes with
 * result 200 so the settings screen shows the new data.
 */
public class ProfileActivity extends AppCompatActivity implements ProfileContract.View {

    /**
     * Set in finish only when changed is true; otherwise the result stays Android's default
     * RESULT_CANCELED.
     */
    public static final int PROFILE_CHANGED_RESPONSE_CODE = 200;

    /**
     * Request codes must differ from each other, since onActivityResult tells the child screens
     * apart only by them.
     */
    private static final int IMAGE_CHOOSE_REQUEST_CODE = 100;
    private static final int CAMERA_REQUEST_CODE = 200;
    private static final int GALLERY_REQUEST_CODE = 300;
    private static final int EDIT_REQUEST_CODE = 400;

    private SettingsProfileActivityBinding binding;
    private ProfileContract.Presenter presenter;

    /**
     * Mirrors the presenter's state through setLoading; while true, taps on the picture are
     * ignored.
     */
    private boolean loading = false;
    /**
     * Once set through setChanged, it stays true until setChanged(false), so a later cancelled
     * edit does not undo it.
     */
    private boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsProfileActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        binding.settingsProfileLayout.setColorSchemeResources(
                R.color.colorPrimaryDark,
                R.color.colorAccent,
                R.color.colorPrimary);
        // The lambda reads the presenter field only when the user pulls, so assigning the
        // presenter further down is early enough.
        binding.settingsProfileLayout.setOnRefreshListener(() -> presenter.refreshProfile());

        binding.settingsProfilePhoto.setOnClickListener(v -> onPhotoClicked());
        binding.settingsProfilePhotoIcon.setOnClickListener(v -> onPhotoClicked());
        binding.settingsProfileDataPersEdit.setOnClickListener(v -> startEdit(0));
        binding.settingsProfileDataContactEdit.setOnClickListener(v -> startEdit(1));

        // The data rows appear once the presenter has filled them (showDetails)
        binding.settingsProfileData.setVisibility(View.INVISIBLE);

        // Created after the listeners are set; the listeners all look the field up when they fire,
        // not when they are registered.
        presenter = new ProfilePresenter(this, Injection.provideAccountRepository());
        presenter.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Lets the shared picture move back into the settings screen
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every way of leaving the screen passes here, so the result always tells whether the profile
     * changed.
     */
    @Override
    public void finish() {
        if (changed) {
            setResult(PROFILE_CHANGED_RESPONSE_CODE);
        }
        super.finish();
    }

    private void onPhotoClicked() {
        // No second image action while one is running
        if (!loading) {
            // The chooser answers with its result code, which onImageActionChosen turns into the
            // next step.
            startActivityForResult(new Intent(this, ProfileImageChooseActitvity.class), IMAGE_CHOOSE_REQUEST_CODE);
        }
    }

    /**
     * mode 0 edits the personal data, mode 1 the contact data.
     */
    private void startEdit(int mode) {
        Intent intent = new Intent(this, ProfileEditActivity.class);
        intent.putExtra("mode", mode);
        startActivityForResult(intent, EDIT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Unknown request codes fall through every branch and are ignored.
        if (requestCode == IMAGE_CHOOSE_REQUEST_CODE) {
            onImageActionChosen(resultCode);
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            // A cancelled capture or missing extras leaves the picture as it is, without an error
            // message.
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                // The camera app hands back a small preview bitmap under "data"
                savePhoto((Bitmap) data.getExtras().get("data"));
            }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                // readBitmap returns null on a read failure, and savePhoto turns that into an
                // error toast.
                savePhoto(readBitmap(data));
            }
        } else if (requestCode == EDIT_REQUEST_CODE) {
            // Any other result, such as leaving the edit screen with back, changes nothing here.
            if (resultCode == ProfileEditActivity.PROFILE_EDITED_RESPONSE_CODE) {
                presenter.updateProfile();
                setChanged(true);
                // The message is optional: without data or with empty text, no snackbar appears.
                CharSequence message = data == null ? null : data.getCharSequenceExtra(ProfileEditActivity.PROFILE_EDIT_MESSAGE);
                if (message != null && message.length() > 0) {
                    SnackBarBuilder.show(this, binding.getRoot(), message);
                }
            }
        }
    }

    private void onImageActionChosen(int action) {
        switch (action) {
            case ProfileImageChooseActitvity.RESPONSE_CODE_CAMERA:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST_CODE);
                break;
            case ProfileImageChooseActitvity.RESPONSE_CODE_GALlERY:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.settings_profile_image_source)), GALLERY_REQUEST_CODE);
                break;
            case ProfileImageChooseActitvity.RESPONSE_CODE_DELETE:
                // false selects the picture-only messages, not those for deleting the whole
                // profile.
                presenter.deleteProfileImage(false);
                break;
            default:
                // RESPONSE_CODE_CANCEL: nothing to do
                break;
        }
    }

    /**
     * Null when the picked file cannot be read as an image.
     */
    private Bitmap readBitmap(Intent data) {
        // Try-with-resources closes the stream, and any exception, including a URI that cannot be
        // opened, yields null.
        try (InputStream inputStream = getContentResolver().openInputStream(data.getData())) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void savePhoto(Bitmap bitmap) {
        // Null comes from an unreadable gallery file or an empty camera extra; the presenter is
        // then not called.
        if (bitmap == null) {
            showError(R.string.settings_profile_image_upload_error);
        } else {
            presenter.savePhoto(bitmap);
        }
    }

    @Override
    public void setPresenter(ProfileContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Reports active unconditionally, also after the activity has finished.
        return true;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(getApplicationContext());
    }

    @Override
    public void showError(int errorMessageID) {
        Toast.makeText(getApplicationContext(), getText(errorMessageID), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showText(int text) {
        SnackBarBuilder.show(this, binding.getRoot(), getText(text));
    }

    @Override
    public void showLoading() {
        // The swipe layout's spinner serves both a user pull and loading started by the presenter.
        binding.settingsProfileLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        binding.settingsProfileLayout.setRefreshing(false);
    }

    @Override
    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }

    @Override
    public Context getContextObject() {
        // Hands out the application context rather than the activity.
        return getApplicationContext();
    }

    @Override
    public ImageView getProfileImageView() {
        return binding.settingsProfilePhoto;
    }

    @Override
    public void setImage(Bitmap bitmap) {
        binding.settingsProfilePhoto.setImageBitmap(bitmap);
    }

    @Override
    public void setNoPhoto() {
        binding.settingsProfilePhoto.setImageResource(R.drawable.no_photo);
    }

    @Override
    public void setName(String name) {
        binding.settingsProfileDataNameText.setText(name);
    }

    @Override
    public void setEmail(String email) {
        binding.settingsProfileDataEmailText.setText(email);
    }

    @Override
    public void showDetails() {
        binding.settingsProfileData.setVisibility(View.VISIBLE);
    }

    @Override
    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    public void sessionError() {
        // Removes the stored session and opens the welcome screen in a new task, which also closes
        // this screen.
        Utils.setSessionError(this);
    }
}
