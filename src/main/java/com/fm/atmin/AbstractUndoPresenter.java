package com.fm.atmin;

import com.fm.atmin.data.models.AbstractUndoInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps copies of objects before a change, next to the originals, so the change can be undone
 * later.
 */
public abstract class AbstractUndoPresenter<O extends AbstractUndoInterface> extends AbstractPresenter {

    // copies made through getInstance, kept apart from the original objects
    protected List<O>  temporaryOriginObjectStore = new ArrayList<>();
    protected List<O> temporaryObjectStore = new ArrayList<>();
    protected int successfulUndoObjects;

    public AbstractUndoPresenter(BaseView view) {
        super(view);
    }

    /**
     * Both stores are cleared first, so only the latest batch can be undone.
     */
    protected void saveOriginObjects(List<O> bons) {
        temporaryOriginObjectStore.clear();
        temporaryObjectStore.clear();

        for (O bon : bons) {
            // Each copy comes from getInstance, so later edits to the original do not reach the
            // saved copy.
            AbstractUndoInterface clone = (AbstractUndoInterface) bon.getInstance(bon);
            temporaryOriginObjectStore.add((O) clone);
        }
        // the original objects themselves, not copies
        temporaryObjectStore.addAll(bons);
    }

    // drops all stored objects and resets the undo counter
    public void clearTemporaryStore() {
        temporaryObjectStore.clear();
        temporaryOriginObjectStore.clear();
        successfulUndoObjects = 0;
    }

    /**
     * Looks up the stored object equal to the given one in the temporary object store
     *
     * @param bon object to look for
     * @return the stored object
     */
    private O getObjectFromTemporaryStore(O bon) {
        // indexOf returns -1 when no stored object is equal, and get(-1) then throws
        // IndexOutOfBoundsException.
        return temporaryObjectStore.get(temporaryObjectStore.indexOf(bon));

    }

}
