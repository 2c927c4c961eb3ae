package com.fm.atmin.data.models;

/**
 * Implemented by objects whose changes can be undone: getInstance returns a copy of the given
 * object that is kept as the state before the change.
 */
public interface AbstractUndoInterface<T> {

    T getInstance(T object);
}
