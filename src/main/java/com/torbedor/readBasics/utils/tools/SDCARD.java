package com.torbedor.readBasics.utils.tools;

import android.os.Environment;

import java.io.File;

/**
 * External storage state and location.
 */
public class SDCARD {

    /**
     * Below this many free bytes the card counts as full.
     */
    private static final long MIN_FREE_SPACE = 10 * 1024 * 1024;

    /**
     * The external storage root, ending in "/".
     */
    public static String getStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasFreeSpace() {
        return new File(getStorageDir()).getUsableSpace() >= MIN_FREE_SPACE;
    }
}
