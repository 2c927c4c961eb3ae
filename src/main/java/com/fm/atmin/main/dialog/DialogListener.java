/*
 * Empty marker interface, implemented by MainDialog, with no methods.
 */
package com.fm.atmin.main.dialog;

public interface DialogListener {

}
