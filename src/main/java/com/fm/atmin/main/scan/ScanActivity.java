/*
 * Camera screen that reads a barcode, passes its value to ScanPresenter and returns the claimed
 * receipt id to the calling activity. onResume builds a fresh detector and camera source, and the
 * surface callback starts the preview once the camera permission is granted. Each accepted
 * detection is posted to the UI thread for the presenter. The isActive flag lets one code through
 * at a time: showError clears it and restarts the camera, while showSuccess clears it and finishes
 * with the id in the result intent.
 */
package com.fm.atmin.main.scan;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fm.atmin.R;
import com.fm.atmin.utils.Utils;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

public class ScanActivity extends AppCompatActivity implements ScanContract.View {

    /**
     * Intent extra key under which the receipt id is returned; SUCCESS_RESPONSE_CODE is the
     * activity result code, not an HTTP status.
     */
    public static final String SUCCESS_RESPONSE_KEY = "newBonId";
    public static final int SUCCESS_RESPONSE_CODE = 200;
    public static final int REQUEST_CAMERA_PERMISSION = 100;
    /**
     * Set when a detection is accepted and cleared by showError or showSuccess; while it is true,
     * further detections are ignored.
     */
    private boolean isActive = false;
    private ScanContract.Presenter presenter;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private Toast toast;

    @BindView(R.id.scan_surfaceView) SurfaceView surfaceView;
    @BindView(R.id.scan_text) TextView scanText;

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scan_activity);

        ButterKnife.bind(this);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.scan_title);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new presenter is created on every start and holds this activity as its view.
        presenter = new ScanPresenter(this);
    }

    /**
     * Called from onResume, so each resume gets a new detector and camera source after onPause
     * released the old ones; the preview itself starts in the surface callback.
     */
    private void init() {
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Without the permission the preview is not started, and the result of the
                    // request arrives in onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(ScanActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(ScanActivity.this, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the preview when the surface goes away; the source itself is released in
                // onPause.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            // View work is posted to scanText, so the prompt update and the presenter call run on
            // the UI thread.
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                // isActive is checked and set here, before posting, so frames that arrive while a
                // code is being handled are dropped; for example, three frames that each hold a
                // code lead to a single process call.
                if (barcodes.size() != 0 && !isActive) {
                    isActive = true;
                    scanText.post(new Runnable() {
                        @Override
                        public void run() {
                            scanText.setText(R.string.scan_code_text);
                            // When a frame holds several codes, only the first one is used.
                            Barcode barcode = barcodes.valueAt(0);

                            String barcode_result;
                            // URL codes use displayValue; all other formats use the unprocessed
                            // rawValue.
                            if (barcode.valueFormat == Barcode.URL) {
                                barcode_result = barcode.displayValue;
                            } else {
                                barcode_result = barcode.rawValue;
                            }
                            presenter.process(barcode_result);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // When the first result is granted but a fresh check still reports no permission, it
            // asks again through Utils.requestPermission; otherwise the preview is started once
            // the resume has built the current camera source.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Utils.requestPermission(this, Manifest.permission.CAMERA, requestCode);
                    return;
                }
                surfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            cameraSource.start(surfaceView.getHolder());
                        } catch (IOException ie) {
                            ie.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Finishing without setResult leaves the caller with RESULT_CANCELED and no receipt id.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (toast != null && toast.getView().isShown()) {
            toast.cancel();
        }
        // The camera source is released on every pause; init in onResume builds a new one.
        cameraSource.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    @Override
    public void setPresenter(ScanContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(getApplicationContext());
    }

    @Override
    public boolean isActive() {
        return this.isActive;
    }

    /**
     * Loading is shown through showProcessing instead, so these three methods do nothing here.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    /**
     * Ends a failed attempt: shows the message, resets the prompt, clears isActive so detections
     * are accepted again, and restarts the camera stopped by showProcessing if the permission is
     * still granted.
     */
    @Override
    public void showError(int error) {
        toast = Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG);
        toast.show();
        scanText.setText(R.string.scan_no_code_text);
        isActive = false;
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            cameraSource.start(surfaceView.getHolder());
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }

    @Override
    public void showProcessing() {
        // The dialog is indeterminate, and stopping the camera halts new frames while the claim
        // runs.
        loadingDialog = ProgressDialog.show(this, getString(R.string.scan_loading_title), getString(R.string.scan_loading_text), true);
        cameraSource.stop();
    }

    @Override
    public void hideProcessing() {
        // Requires showProcessing to have run first, since loadingDialog is only set there.
        loadingDialog.dismiss();
    }

    /**
     * The id passed in is the response's BonId. Closing the dialog, by its button or otherwise,
     * triggers the dismiss listener, which returns the id under SUCCESS_RESPONSE_KEY with result
     * code 200 and then finishes.
     */
    @Override
    public void showSuccess(final int transactionId) {
        this.isActive = false;

        loadingDialog.dismiss();
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.scan_success_title))
                .setMessage(getString(R.string.scan_success_text))
                .setPositiveButton(R.string.scan_success_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Return the new bon id to the calling activity
                        Intent result = new Intent();
                        result.putExtra(SUCCESS_RESPONSE_KEY, transactionId);
                        setResult(SUCCESS_RESPONSE_CODE, result);
                        finish();
                    }
                })
                .show();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
