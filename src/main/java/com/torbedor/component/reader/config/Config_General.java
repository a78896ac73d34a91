/*
 * Holds general reader settings read from SPUtil with defaults in load(). Each change method sets
 * the public field and writes it back under the same key. Assigning the fields directly changes
 * only memory, not the stored value.
 */
package com.torbedor.component.reader.config;

import com.torbedor.component.reader.util.SPUtil;

public class Config_General {

    public int mScreenOrientation;          //屏幕方向

    public boolean mAutoNightSwitch;   //自动夜间模式开关
    public boolean mEnableNight;       //夜间模式开关

    public String mReadCurrStyle;


    public static final Config_General load(){

        Config_General mConfig_General = new Config_General();
        // Orientation defaults to 2 and both night switches to false when nothing is stored.
        mConfig_General.mScreenOrientation = SPUtil.Companion.getInt("ScreenOrientation", 2);
        mConfig_General.mAutoNightSwitch = SPUtil.Companion.getBoolean("AutoNightMode", false);
        mConfig_General.mEnableNight = SPUtil.Companion.getBoolean("EnableNight",false);

        mConfig_General.mReadCurrStyle = SPUtil.Companion.getString("ReadStyleRec", Config_Constant.THEME_BG2);

        return mConfig_General;
    }

    public void changeNight(boolean status) {
        // ConfigChanger.enableNightMode calls this with the theme's night flag before applying the
        // theme.
        mEnableNight = status;
        SPUtil.Companion.setBoolean("EnableNight", mEnableNight);
    }

    public void enableAutoNightMode(boolean enable){
        mAutoNightSwitch = enable;
        SPUtil.Companion.setBoolean("AutoNightMode", enable);
    }

    public void changeReadStyleRec(String themeFileName){
        mReadCurrStyle = themeFileName;
        SPUtil.Companion.setString("ReadStyleRec", mReadCurrStyle);
    }
}
