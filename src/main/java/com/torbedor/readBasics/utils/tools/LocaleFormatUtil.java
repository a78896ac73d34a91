package com.torbedor.readBasics.utils.tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LocaleFormatUtil {

    /**
     * A DecimalFormat with US symbols, so the decimal point is "." whatever the device locale.
     */
    public static DecimalFormat createDecimalFormatByUSLocale(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }
}
