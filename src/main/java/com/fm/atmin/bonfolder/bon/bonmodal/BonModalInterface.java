/*
 * Callbacks through which BonModal hands each menu action on a bon to its host and asks whether
 * the host is busy.
 */
package com.fm.atmin.bonfolder.bon.bonmodal;

import com.fm.atmin.data.source.bonfolder.model.Bon;

public interface BonModalInterface {
    boolean isLoading();
    void onAssignBon(Bon bon);
    void onDeleteBon(Bon bon);
    void onRenameBon(Bon bon);
    void onRestoreBon(Bon bon);
    void onDismiss();
    void onFavoriteSet(Bon bon);
    void onFavoriteUnset(Bon bon);
}
