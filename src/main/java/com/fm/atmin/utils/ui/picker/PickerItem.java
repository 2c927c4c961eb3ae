/*
 * Mutable picker entry holding a string resource for its label, a numeric id and a selected flag.
 * PickerItemAdapter resolves the label, shows the flag as a checkmark and flips the flag when the
 * selection moves.
 */
package com.fm.atmin.utils.ui.picker;

public class PickerItem {

    private int name;
    private int id;
    private boolean selected;

    public PickerItem(int name, int id) {
        this.name = name;
        this.selected = false;
        this.id = id;
    }

    public PickerItem(int name, int id, boolean selected) {
        this.name = name;
        this.selected = selected;
        this.id = id;
    }

    public int getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getId() {
        return id;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

}
