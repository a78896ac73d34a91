/*
 * Keeps the user's last chosen spacing, padding and day colors in the "theme_user_last" shared
 * preferences. load() builds an instance whose fields start at -1/false sentinels and replaces
 * each one with the stored value if its key exists, so a missing key leaves the sentinel. Each
 * setter updates its field and writes the same key through Util.setSetting, keeping memory and
 * storage in step. hasStoreStyle() and hasStoreTheme() then test the sentinels to tell whether
 * anything was saved.
 */
package com.torbedor.component.reader.config;

import android.content.SharedPreferences;

import com.torbedor.readBasics.utils.app.APPUtil;
import com.torbedor.readBasics.utils.tools.Util;

public class Config_UserStore {
    /**
     * -1 sentinels mean never stored, so a value stored as exactly -1 looks unstored.
     */
    private static final float FLOAT_INIT = -1.0f;
    private static final int INTEGER_INIT = -1;
    public float mPaddingTop;
    public float mPaddingBottom;
    public float mPaddingLeft;
    public float mLineSpace;
    public float mSectSpace;
    public int mFontColor;
    public int mBgColor;
    public String mBgImagePath;
    public boolean mUseBgImg;
    private SharedPreferences mSpCustom;

    private Config_UserStore() {
        mPaddingTop = FLOAT_INIT;
        mPaddingBottom = FLOAT_INIT;
        mPaddingLeft = FLOAT_INIT;
        mLineSpace = FLOAT_INIT;
        mSectSpace = FLOAT_INIT;
        mFontColor = INTEGER_INIT;
        mUseBgImg = false;
        mBgColor = INTEGER_INIT;
        // Preference handle kept for the setters; load() opens the same file again on its own.
        mSpCustom = APPUtil.getAppContext().getSharedPreferences("theme_user_last", APPUtil.getPreferenceMode());
    }

    /**
     * Only top padding is checked, so a stored line space without a stored top padding still
     * reports false.
     */
    public boolean hasStoreStyle() {
        return mPaddingTop != FLOAT_INIT;
    }

    public boolean hasStoreTheme() {
        // True if either color key holds something other than -1 or the background-image flag was
        // stored as true. The image path alone does not count, so storing only DayUseBgImg=false
        // gives false.
        return mFontColor != INTEGER_INIT || mBgColor != INTEGER_INIT || mUseBgImg;
    }

    public static Config_UserStore load() {
        Config_UserStore config_userStore = new Config_UserStore();
        SharedPreferences sharedPreferences = APPUtil.getAppContext().getSharedPreferences("theme_user_last", APPUtil.getPreferenceMode());
        config_userStore.mPaddingTop = sharedPreferences.getFloat("PaddingTop", config_userStore.mPaddingTop);
        config_userStore.mPaddingBottom = sharedPreferences.getFloat("PaddingBottom", config_userStore.mPaddingBottom);
        config_userStore.mPaddingLeft = sharedPreferences.getFloat("PaddingLeft", config_userStore.mPaddingLeft);
        config_userStore.mLineSpace = sharedPreferences.getFloat("LineSpace", config_userStore.mLineSpace);
        config_userStore.mSectSpace = sharedPreferences.getFloat("SectSpace", config_userStore.mSectSpace);
        config_userStore.mFontColor = sharedPreferences.getInt("FontColor", config_userStore.mFontColor);
        config_userStore.mBgColor = sharedPreferences.getInt("DayBgColor", config_userStore.mBgColor);
        config_userStore.mUseBgImg = sharedPreferences.getBoolean("DayUseBgImg", config_userStore.mUseBgImg);
        // mBgImagePath has no initializer, so it stays null when the key is missing.
        config_userStore.mBgImagePath = sharedPreferences.getString("DayBgImgPath", config_userStore.mBgImagePath);
        return config_userStore;
    }

    /**
     * Each setter writes the key that load() reads, so the next load() returns the value.
     * Background keys carry a Day prefix.
     */
    public void setSectSapce(float value) {
        mSectSpace = value;
        Util.setSetting(mSpCustom, "SectSpace", value);
    }

    public void setLineSpace(float value) {
        mLineSpace = value;
        Util.setSetting(mSpCustom, "LineSpace", value);
    }

    public void setPaddingTop(float value) {
        mPaddingTop = value;
        Util.setSetting(mSpCustom, "PaddingTop", value);
    }

    public void setPaddingBottom(float value) {
        mPaddingBottom = value;
        Util.setSetting(mSpCustom, "PaddingBottom", value);
    }

    /**
     * Only a left padding is stored; there is no right-padding key.
     */
    public void setPaddingLeft(float value) {
        mPaddingLeft = value;
        Util.setSetting(mSpCustom, "PaddingLeft", value);
    }

    public void setFontColor(int color) {
        mFontColor = color;
        Util.setSetting(mSpCustom, "FontColor", color);
    }

    public void setUseBgImg(boolean useBgImag) {
        mUseBgImg = useBgImag;
        Util.setSetting(mSpCustom, "DayUseBgImg", useBgImag);
    }

    public void setBgImgPath(String imgPath) {
        mBgImagePath = imgPath;
        Util.setSetting(mSpCustom, "DayBgImgPath", imgPath);
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
        Util.setSetting(mSpCustom, "DayBgColor", bgColor);
    }
}
