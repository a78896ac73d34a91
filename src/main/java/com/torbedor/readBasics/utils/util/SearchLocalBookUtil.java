package com.torbedor.readBasics.utils.util;

import android.icu.text.Transliterator;

public class SearchLocalBookUtil {

    private static Transliterator sToPinYin;

    /**
     * The full pinyin of the text, lower case, without tones or spaces: "中国" gives "zhongguo".
     * Latin letters and digits are kept; null gives null.
     */
    public static synchronized String getPinYin(String text) {
        if (text == null) {
            return null;
        }
        if (sToPinYin == null) {
            sToPinYin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return sToPinYin.transliterate(text).replaceAll("\\s+", "");
    }
}
