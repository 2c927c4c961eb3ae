/*
 * What FolderColorChanger needs from its host: a view and a context for messages, the open folder
 * modal if there is one, and a way to report session errors.
 */
package com.fm.atmin.bonfolder.folder.color;

import android.content.Context;
import android.view.View;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;
import com.fm.atmin.utils.ui.modal.Modal;

public interface FolderColorChangeViewInterface<T extends BasePresenter> extends BaseView<T> {

    View getView();
    Context getContextObject();
    Modal getFolderModal();


    void sessionError();
}
