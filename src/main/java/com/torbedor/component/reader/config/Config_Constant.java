/*
 * Default theme, style and layout file names, background theme keys, and the bounds and
 * magnification factors for reading style and layout spacing. THEME_BG2 is the stored default for
 * ReadStyleRec in Config_General.
 */
package com.torbedor.component.reader.config;

public class Config_Constant {

    public static final String DEFAULT_THEME_FILE = "theme_pager";
    /**
     * The style and layout defaults name the same file.
     */
    public static final String DEFAULT_STYLE_PHONE_FILE = "theme_layout_phone35_chuban";
    public static final String DEFAULT_LAYOUT_PHONE_FILE = "theme_layout_phone35_chuban";

    public static final String THEME_BG1 = "theme_bg1";
    public static final String THEME_BG2 = "theme_bg2";
    public static final String THEME_BG3 = "theme_bg3";
    public static final String THEME_BG5 = "theme_bg5";
    public static final String THEME_BG_HUYAN = "theme_bg_huyan";

    public static final int READ_STYLE_MIN_DISTANCE = 4;
    public static final int READ_STYLE_MAX_DISTANCE = 15;
    public static final int READ_LAYOUT_MAX_SECTION_DISTANCE = 12;
    public static final int READ_LAYOUT_MIN_SECTION_DISTANCE = 3;
    public static final int READ_LAYOUT_MIN_ROM_DISTANCE = 1;
    public static final int READ_LAYOUT_MAX_ROM_DISTANCE = 10;

    public static final int MAGNIFICATION_LAYOUT = 10;

    public static final int MAGNIFICATION_STYLE = 100;
}
