/*
 * Wraps a CustomColorPickerDialog builder set up for picking a folder color from a fixed palette
 * only, with custom colors, the alpha slider and shades switched off. Callers may preselect a
 * color with the chainable setFolderColor, then show the dialog, optionally with a listener for
 * the choice.
 */
package com.fm.atmin.controls.CustomColorPicker;

import android.app.Activity;

import com.fm.atmin.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

public class CustomColorPickerDialogBuilder {

    /**
     * Twenty preset colors as ARGB ints, each with alpha 0xFF, so every swatch is fully opaque.
     */
    private final int[] COL0R_PRESET = new int[]{

            0xFFDF4231,
            0xFFAC40BF,
            0xFF3D82FA,
            0xFF009E55,
            0xFF8E6E62,
            0xFFFF5607,
            0xFFBB64CA,
            0xFF00BCD8,
            0xFF2BAD70,

            0xFFBCAAA4,
            0xFFFFA800,
            0xFFF78DB2,
            0xFF7CDDEC,
            0xFF8AC442,
            0xFFD8CCC9,
            0xFFFFCD7B,

            0xFFE2BCE9,
            0xFFB2DEDD,
            0xFFCEDD22,
            0xFFE1DFE1

    };
    /**
     * One builder per instance; every show call uses the same settings and the last color set.
     */
    private CustomColorPickerDialog.Builder dialog;

    public CustomColorPickerDialogBuilder() {
        dialog = CustomColorPickerDialog.newBuilder();
        dialog.setAllowCustom(false);
        dialog.setShowAlphaSlider(false);
        dialog.setShowColorShades(false);
        dialog.setAllowPresets(true);
        dialog.setPresets(COL0R_PRESET);
        dialog.setDialogTitle(R.string.bon_folder_color_dialog_title);
        dialog.setSelectedButtonText(R.string.bon_folder_color_select);
        dialog.setPresetsButtonText(R.string.bon_folder_color_presets);
    }

    /**
     * Returns this so it can be chained before show.
     */
    public CustomColorPickerDialogBuilder setFolderColor(int color) {
        dialog.setColor(color);
        return this;
    }

    public void show(Activity activity) {
        dialog.show(activity);
    }

    public void show(Activity activity, ColorPickerDialogListener colorPickerDialogListener) {
        dialog.show(activity, colorPickerDialogListener);
    }

}
