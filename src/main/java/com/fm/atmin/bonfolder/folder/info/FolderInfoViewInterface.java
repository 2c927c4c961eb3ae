/*
 * Callbacks a folder info screen provides for context access and for reporting errors, dialog
 * events and share results.
 */
package com.fm.atmin.bonfolder.folder.info;

import android.content.Context;

public interface FolderInfoViewInterface {
    Context getContextObject();

    void onError();

    void sessionError();

    void onCreateNewTaxConsultant();

    void onDialogDismissed();

    void onFolderShared(int delayTime);

    void onFolderUnshared();
}
