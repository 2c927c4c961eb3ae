/*
 * Request body carrying only the receipt id given at construction.
 */
package com.fm.atmin.main.scan;

public class UnclaimRequest {

    private int BonId;

    public UnclaimRequest(int bonId) {
        BonId = bonId;
    }

}
