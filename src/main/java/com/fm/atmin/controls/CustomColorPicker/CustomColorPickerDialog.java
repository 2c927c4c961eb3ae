package com.fm.atmin.controls.CustomColorPicker;

import android.app.Activity;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/**
 * Colour picker dialog of the colorpicker library, built through its builder. Unlike the library's
 * builder, show also takes the listener, so the selected colour can go to an object other than the
 * activity.
 */
public class CustomColorPickerDialog {

    private static final String TAG = "custom-color-picker-dialog";

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private final ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();

        private Builder() {
        }

        public Builder setAllowCustom(boolean allowCustom) {
            builder.setAllowCustom(allowCustom);
            return this;
        }

        public Builder setShowAlphaSlider(boolean showAlphaSlider) {
            builder.setShowAlphaSlider(showAlphaSlider);
            return this;
        }

        public Builder setShowColorShades(boolean showColorShades) {
            builder.setShowColorShades(showColorShades);
            return this;
        }

        public Builder setAllowPresets(boolean allowPresets) {
            builder.setAllowPresets(allowPresets);
            return this;
        }

        public Builder setPresets(int[] presets) {
            builder.setPresets(presets);
            return this;
        }

        public Builder setDialogTitle(@StringRes int dialogTitle) {
            builder.setDialogTitle(dialogTitle);
            return this;
        }

        public Builder setSelectedButtonText(@StringRes int selectedButtonText) {
            builder.setSelectedButtonText(selectedButtonText);
            return this;
        }

        public Builder setPresetsButtonText(@StringRes int presetsButtonText) {
            builder.setPresetsButtonText(presetsButtonText);
            return this;
        }

        public Builder setColor(int color) {
            builder.setColor(color);
            return this;
        }

        /**
         * Without a listener the library reports the selected colour to the activity, which then
         * has to implement ColorPickerDialogListener.
         */
        public void show(Activity activity) {
            show(activity, null);
        }

        /**
         * The activity must be a FragmentActivity, since the dialog is a DialogFragment.
         */
        public void show(Activity activity, ColorPickerDialogListener colorPickerDialogListener) {
            ColorPickerDialog dialog = builder.create();
            dialog.setColorPickerDialogListener(colorPickerDialogListener);
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
        }
    }
}
