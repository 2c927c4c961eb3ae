/*
 * Converts between Date and nullable Long for Room, passing null straight through in both
 * directions so an empty column stays null.
 */
package com.fm.atmin.data.source.bonfolder.local;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Stores dates as epoch milliseconds.
 */
public class DateConverter {

    @TypeConverter
    public Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
