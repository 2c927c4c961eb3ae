package com.fm.atmin.bonfolder.folder.edit;

import android.content.Context;
import android.view.View;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.BaseView;
import com.fm.atmin.utils.ui.modal.Modal;

/**
 * Interface to the folder edit view 
 */
public interface FolderEditViewInterface<T extends BasePresenter> extends BaseView<T> {

    /**
     * Gets the open bon modal
     *
     * @return the bon modal currently open
     */
    Modal getBonModal();

    /**
     * Gets the open folder modal
     *
     * @return the folder modal currently open
     */
    Modal getFolderModal();

    /**
     * Gets the view that snack bars are shown on
     *
     * @return the view
     */
    View getView();

    /**
     * Gets the current context
     *
     * @return the current context
     */
    Context getContextObject();

    /**
     * Shows a session error
     */
    void sessionError();
}
