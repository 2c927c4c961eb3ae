/*
 * Shows a panel of image actions (camera, gallery, delete) that slides in. Once it has slid out,
 * it returns the chosen action to the caller as a result code. Camera appears only when a capture
 * app exists and, on Android M and later, the camera permission is granted. Delete appears only
 * when a local image is stored. Both checks run in onResume, so they are redone each time the
 * screen returns to the front.
 */
package com.fm.atmin.settings.profile.edit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.data.Injection;

public class ProfileImageChooseActitvity extends AppCompatActivity {

    LinearLayout contentLayout;
    View cameraLayout;
    View deleteLayout;
    /**
     * These are passed to setResult as result codes; back presses and spacer taps produce
     * RESPONSE_CODE_CANCEL.
     */
    public static final int RESPONSE_CODE_CAMERA = 100;
    public static final int RESPONSE_CODE_GALlERY = 200;
    public static final int RESPONSE_CODE_DELETE = 300;
    public static final int RESPONSE_CODE_CANCEL = 400;
    private boolean showCamera = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_profile_imagechoose_activity);
        // Binding must come before the animation, because contentLayout is assigned by the bind
        // call.
        ButterKnife.bind(this);
        showCamera = getIntent().getBooleanExtra("showCamera", false);
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.view_slide_in_bottom);
        contentLayout.startAnimation(slideUp);
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void onSpacerClicked() {
        onBackPressed();
    }

    /**
     * Having a listener makes the layout clickable, so taps inside it are consumed by it.
     */
    public void onContentLayoutClicked() {
    }

    public void onCameraClicked() {
        goBack(RESPONSE_CODE_CAMERA);
    }

    public void onGalleryClicked() {
        goBack(RESPONSE_CODE_GALlERY);
    }

    public void onDeleteClicked() {
        goBack(RESPONSE_CODE_DELETE);
    }

    private void checkCamera() {
        if (showCamera) {
            cameraLayout.setVisibility(View.VISIBLE);
        } else {
            cameraLayout.setVisibility(View.GONE);
        }
    }

    private void checkDelete() {
        if (Injection.provideAccountRepository().getLocalImage() == null) {
            deleteLayout.setVisibility(View.GONE);
        } else {
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back is routed through the same slide-out animation as any other choice.
     */
    @Override
    public void onBackPressed() {
        goBack(RESPONSE_CODE_CANCEL);
    }

    private void onBackPressedAfterAnim(int code) {
        setResult(code);
        // Calls the superclass method, because this class's onBackPressed would start the
        // animation again.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The result is set only when the animation ends, so the activity stays open while it plays.
     */
    private void goBack(final int code) {
        Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.view_slide_out_bottom);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onBackPressedAfterAnim(code);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentLayout.startAnimation(slideDown);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraApp()) {
            // Before M there are no runtime permissions, so a capture app alone is enough.
            if (Build.VERSION.SDK_INT >= Build
                    .VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.CAMERA) == PackageManager
                        .PERMISSION_GRANTED) {
                    showCamera = true;
                } else {
                    showCamera = false;
                }

            } else {
                showCamera = true;
            }
        } else {
            showCamera = false;
        }
        checkCamera();
        checkDelete();
    }

    /**
     * Resolves the standard image capture intent; a null result means no installed app handles it.
     */
    private boolean hasCameraApp() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return intent.resolveActivity(getPackageManager()) != null;
    }
}
