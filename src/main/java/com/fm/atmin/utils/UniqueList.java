/*
 * An ArrayList that rejects duplicates in add by mirroring its elements in a HashSet, which gives
 * constant-time membership checks. remove, removeAll and clear update the set as well as the list.
 */
package com.fm.atmin.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class UniqueList<E> extends ArrayList<E> {

    private HashSet<E> hashSet;

    public UniqueList() {
        hashSet = new HashSet<>();
    }

    @Override
    public boolean remove(Object object) {
        hashSet.remove(object);
        return super.remove(object);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        hashSet.removeAll(collection);
        return super.removeAll(collection);
    }

    @Override
    public void clear() {
        hashSet.clear();
        super.clear();
    }

    @Override
    public boolean add(E e) {
        // Duplicates are found with equals and hashCode, so elements need both defined
        // consistently.
        if(hashSet.contains(e)) {
            return false;
        } else {
            hashSet.add(e);
            return super.add(e);
        }
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        // Goes through add so each element is checked, and returns true even when nothing was
        // added.
        for(E elem : c) {
            add(elem);
        } return true;
    }

    /**
     * Skips the set, so the element is not recorded there and a later add of an equal value is
     * accepted.
     */
    public void addWithoutCheck(E e) {
        super.add(e);
    }

    public E getExistingInstance(E object) {
        // Searches the list in order and returns the stored element equal to the argument, or null
        // if there is none.
        int index = indexOf(object);
        if (index > -1)
            return get(index);
        else
            return null;
    }

}
