package com.fm.atmin.data.source.bonfolder.model;

/**
 * One line item of a receipt; only its name is shown (Bon.getDisplayItems).
 */
public class BonItem {

    private String name;

    public String getName() {
        return name;
    }
}
