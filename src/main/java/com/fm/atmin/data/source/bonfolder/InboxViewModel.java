/*
 * Exposes the inbox rows, one bon's read flag and the unread count from BonFolderRepository as
 * LiveData, plus a separate boolean flag that observers can watch and set.
 */
package com.fm.atmin.data.source.bonfolder;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fm.atmin.data.source.bonfolder.local.model.Inbox;

import java.util.List;

public class InboxViewModel extends AndroidViewModel {
    private final BonFolderRepository repository;
    /**
     * Starts as false, so observers get false before any update.
     */
    private MutableLiveData<Boolean> state = new MutableLiveData<>(false);


    public InboxViewModel(@NonNull Application application) {
        super(application);
        repository = BonFolderRepository.getInstance(application);
    }

    public LiveData<List<Inbox>> getAllInboxBons() {
        return repository.getAllBonsLive();
    }

    public LiveData<Boolean> getBonReadStatusLive(int bonId) {
        return repository.getBonReadStatus(bonId);
    }

    public LiveData<Integer> getNotificationsCountLive() {
        return repository.countAllUnreadReceipts();
    }

    /**
     * Returns the mutable instance typed as LiveData, so observers cannot set it through this
     * getter.
     */
    public LiveData<Boolean> getRecyclerViewUpdateState() {

        return state;
    }

    /**
     * Callable from any thread because it uses postValue; several calls before the main thread
     * runs may deliver only the last value.
     */
    public void updateRecyclerViewState(boolean value) {

        // Update the existing LiveData so current observers are notified
        state.postValue(value);

    }
}
