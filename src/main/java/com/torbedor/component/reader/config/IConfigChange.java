/*
 * Declares the operations that change reader settings: font size, spacing, colors, background
 * image, font family, paddings, system and info bars and the enableRealBook flag. It also replaces
 * a whole theme, layout or style from the bean types. Padding arguments are ints here, unlike the
 * float fields in Config_Read_Layout.
 */
package com.torbedor.component.reader.config;

import com.torbedor.component.reader.browser.control.bean.LayoutBean;
import com.torbedor.component.reader.browser.control.bean.StyleBean;
import com.torbedor.component.reader.browser.control.bean.ThemeBean;

public interface IConfigChange {
    void neightBrightnessTo(float brightness);

    void sizeIn();

    void sizeOut();

    void sizeTo(int size);

    void sizeToLevel(int level);

    void lineSpaceTo(float lineSpace);

    void sectSpaceTo(float space);

    void fontColorTo(int pureColor);

    void bgColorTo(int pureColor);

    void bgImgTo(String imgPath);

    void fontFamilyTo(String fontFamily, int fontType);

    void paddingLRTo(int padding);

    void paddingTopTo(int padding);

    void paddingBottomTo(int padding);

    void enableRealBook(boolean enableRealBook);

    void themeTo(ThemeBean themeBean);

    void layoutTo(LayoutBean layoutBean);

    void styleTo(StyleBean styleBean);

    void enableShowSysBar(boolean show);

    void enableShowInfoBar(boolean show);
}
