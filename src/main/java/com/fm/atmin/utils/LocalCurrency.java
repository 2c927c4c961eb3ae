/*
 * Formats a number as a German amount with two fixed decimals, a dot for thousands and a comma for
 * decimals, e.g. 1234.5 becomes "1.234,50".
 */
package com.fm.atmin.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class LocalCurrency {

    private static final String germanPricePattern = "#,##0.00";

    private static DecimalFormat currencyLocale(Locale locale) {
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        return numberFormat;
    }

    public static String germanCurrency(double value) {
        DecimalFormat decimalFormat = currencyLocale(Locale.GERMAN);
        // The pattern keeps the locale's separators while forcing at least one integer digit and
        // exactly two decimals, so 0.5 gives "0,50".
        decimalFormat.applyPattern(germanPricePattern);
        String localePrice = decimalFormat.format(value);
        return localePrice;
    }

}
