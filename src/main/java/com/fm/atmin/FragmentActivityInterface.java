/*
 * Contract a host activity offers its fragments: access to its context, fragment manager, toolbar
 * and action mode, plus back and login navigation and a clearable last-added bon id.
 */
package com.fm.atmin;

import android.content.Context;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public interface FragmentActivityInterface{
    Context getActivityContext();
    FragmentManager getActivityFragmentManager();
    Toolbar getToolbar();
    ActionMode getActionMode();
    void setActionMode(ActionMode.Callback actionModeCallback);
    void setActionMode(ActionMode actionMode);
    int getLastAddedOSMBonId();
    void clearLastAddedOSMBonId();
    void goBack();
    void routeToLogin();

    FragmentActivityInterface getInterface();
}
