/*
 * Pairs the favorites presenter, which adds favorite loading and a hook run after a modal closes,
 * with its view contract.
 */
package com.fm.atmin.bonfolder.bon.favorites;

import com.fm.atmin.BaseView;
import com.fm.atmin.bonfolder.BonFolderPresenterInterface;
import com.fm.atmin.bonfolder.BonFolderView;

public interface FavoritesContract {
    interface Presenter extends BonFolderPresenterInterface {
        void showFavorites();

        void afterModalDismissed();
    }

    interface View extends BaseView<Presenter>, BonFolderView {

    }
}
