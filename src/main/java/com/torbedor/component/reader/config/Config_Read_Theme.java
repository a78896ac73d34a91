/*
 * Turns a ThemeBean into the reader's theme values, putting defaults in place of zero colors; font
 * family is always null after load(). The setters overwrite single fields afterwards.
 */
package com.torbedor.component.reader.config;

import com.torbedor.component.reader.browser.control.bean.ThemeBean;

public class Config_Read_Theme {
    public int bgColor;
    public int fontColor;
    public boolean nightMode;
    public String fontFamily;
    public String bgImgPath;
    public boolean usBgImg;

    private Config_Read_Theme() {
    }

    public static final Config_Read_Theme load(ThemeBean themeBean) {
        Config_Read_Theme config_read_theme = new Config_Read_Theme();
        // 0 counts as unset, so a bean color of 0 cannot be kept. It becomes opaque 0xFF000000 for
        // text, and the next line uses opaque 0xFFFFFAFA for the background.
        config_read_theme.fontColor = themeBean.getFontColor() == 0 ? 0xFF000000 : themeBean.getFontColor();
        config_read_theme.bgColor = themeBean.getBgColor() == 0 ? 0xFFFFFAFA : themeBean.getBgColor();
        config_read_theme.usBgImg = themeBean.getUsBgImg();
        config_read_theme.nightMode = themeBean.isNightMode();
        config_read_theme.bgImgPath = themeBean.getBgImgPath();
        config_read_theme.fontFamily = null;
        return config_read_theme;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setFontColor(int color) {
        fontColor = color;
    }

    public void setUseBgImg(boolean use) {
        usBgImg = use;
    }

    public void setImgPath(String imgPath) {
        bgImgPath = imgPath;
    }
}
