/*
 * Pairs the folder content screen with its presenter. The presenter supplies the folder color,
 * performs the unshare and exposes the loaded session; the view receives the color, the revoke and
 * the request to close.
 */
package com.fm.atmin.bonfolder.folder.content;

import android.content.Context;

import com.fm.atmin.BasePresenter;
import com.fm.atmin.bonfolder.folder.color.FolderColorChangeViewInterface;
import com.fm.atmin.data.models.Session;

public interface FolderContentContract
{

    interface Presenter extends BasePresenter
    {
        void getColor();
        void unshare();
        Session getSession();
    }

    interface View extends FolderColorChangeViewInterface<Presenter>
    {
        @Override
        Context getContextObject();

        void goBack();

        @Override
        void sessionError();

        void setColor(int color);
        void setRevoked();
    }
}
