/*
 * A BonItem2 subtype that adds no fields of its own.
 */
package com.fm.atmin.data.source.bonfolder.remote.rmodel;

public class BonItemDefaultReceipt extends BonItem2 {
}
