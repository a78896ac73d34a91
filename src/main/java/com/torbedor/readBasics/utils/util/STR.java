package com.torbedor.readBasics.utils.util;

public class STR {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Also counts the text "null" (what a null value turns into when written as a string) as
     * empty.
     */
    public static boolean isEmptyNull(String s) {
        return isEmpty(s) || "null".equalsIgnoreCase(s);
    }

    public static boolean isNotEmptyNull(String s) {
        return !isEmptyNull(s);
    }
}
