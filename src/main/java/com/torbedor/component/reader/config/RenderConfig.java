/*
 * Holds the values the renderer draws with: font size and families, colors, spacing, paddings,
 * margins and info-bar sizes. Most members are plain accessors. isUseBgImgPath() also returns true
 * when the shared read configuration from ConfigMgr turns on real-book mode, two-page mode in
 * landscape or the page-flip simulation effect. setPaddingTop() raises the value to a provider
 * minimum on diff screens.
 */
package com.torbedor.component.reader.config;

import android.graphics.Color;

import com.torbedor.component.reader.api.device.IDiffScreenProvider;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.engine.core.TurnBookEffectMode;
import com.torbedor.readBasics.utils.app.APPUtil;
import com.torbedor.router.api.Router;

public class RenderConfig {

    private String mFontFamily;
    private String mFontEnFamily;
    private String mBgImgPath;
    /**
     * Until a setter runs, the defaults are a white background, black text, font size 24, line
     * space 0.2, section space 0.5, info bars 24 high and an info bar font of 20.
     */
    private int mBgColor = Color.WHITE;
    private int mFontSize = 24;
    /**
     * mDefFontSize has no initializer, so it is 0 until setDefFontSize() is called.
     */
    private int mDefFontSize;
    private int mFontColor = Color.BLACK;
    private float mLineSpace = 0.2f;
    private float mSectSpace = 0.5f;
    private int mInfoBarHeight = 24;
    private int mInfoBarTopHeight = 24;
    private boolean mIsShowBlankLine = false;
    /**
     * The top and bottom info bar flags start false while mIsShowInfoBar starts true; the three
     * flags are set independently.
     */
    private boolean mIsShowLastLine;
    private boolean mIsShowTopInfoBar;
    private boolean mIsShowBottomInfoBar;
    private boolean mIsShowInfoBar = true;
    private boolean mIsUseBgImgPath = false;
    /**
     * Defaults to true and is separate from the ConfigMgr mEnableRealBook that isUseBgImgPath()
     * checks.
     */
    private boolean mIsRealBookMode = true;
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mPaddingTop;
    private int mPaddingBottom;
    private int mMarginLeft;
    private int mMarginRight;
    private int mMarginTop;
    private int mMarginBottom;
    private float mInfobarFontSize = 20;

    public int getFontSize() {
        return mFontSize;
    }

    public void setFontSize(int fontSize) {
        mFontSize = fontSize;
    }

    public int getDefFontSize() {
        return mDefFontSize;
    }

    public void setDefFontSize(int defaultFontSize) {
        mDefFontSize = defaultFontSize;
    }

    public int getFontColor() {
        return mFontColor;
    }

    public void setFontColor(int fontColor) {
        mFontColor = fontColor;
    }

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    public float getLineSpace() {
        return mLineSpace;
    }

    public void setLineSpace(float lineSpace) {
        mLineSpace = lineSpace;
    }

    public float getSectSpace() {
        return mSectSpace;
    }

    public void setSectSapce(float sectSapce) {
        mSectSpace = sectSapce;
    }

    public boolean getIsShowBlankLine() {
        return mIsShowBlankLine;
    }

    public void setIsShowBlankLine(boolean isShowBlankLine) {
        mIsShowBlankLine = isShowBlankLine;
    }

    public boolean getIsShowLastLine() {
        return mIsShowLastLine;
    }

    public void setIsShowLastLine(boolean isShowLastLine) {
        mIsShowLastLine = isShowLastLine;
    }

    public boolean getIsShowInfoBar() {
        return mIsShowInfoBar;
    }

    public void setIsShowInfoBar(boolean isShowInfoBar) {
        mIsShowInfoBar = isShowInfoBar;
    }

    public String getFontFamily() {
        return mFontFamily;
    }

    public void setFontFamily(String fontFamily) {
        mFontFamily = fontFamily;
    }

    public String getFontEnFamily() {
        return mFontEnFamily;
    }

    public void setFontEnFamily(String fontFamily) {
        mFontEnFamily = fontFamily;
    }

    /**
     * && binds tighter than ||, so two-page mode counts only when the screen is not portrait. For
     * example, with two-page on, the other conditions off and the flag false, portrait returns
     * false and landscape returns true. When no condition matches, the final return yields the
     * stored flag, which is false there.
     */
    public boolean isUseBgImgPath() {
        if (mIsUseBgImgPath
                || ConfigMgr.getInstance().getReadConfig().mEnableRealBook
                || !APPUtil.isScreenPortrait() && ConfigMgr.getInstance().getReadConfig().mEnableTwoPage
                || ConfigMgr.getInstance().getReadConfig().mBookEffectMode == TurnBookEffectMode.PAGE_FLIP_SIMULATION.getBookEffectMode())
            return true;
        return mIsUseBgImgPath;
    }

    /**
     * Returns only the stored flag and ignores the ConfigMgr conditions.
     */
    public boolean isUseBgImgPathForUnEngine() {
        return mIsUseBgImgPath;
    }

    /**
     * Despite the is-prefix this is the setter, and it affects both readers above.
     */
    public void isUseBgImgPath(boolean isUseBgImgPath) {
        mIsUseBgImgPath = isUseBgImgPath;
    }

    public String getBgImgPath() {
        return mBgImgPath;
    }

    public void setBgImgPath(String mBgImgPath) {
        this.mBgImgPath = mBgImgPath;
    }

    /**
     * The getter and setter share the name IsRealBookMode and differ only by parameter.
     */
    public boolean IsRealBookMode() {
        return mIsRealBookMode;
    }

    public void IsRealBookMode(boolean is) {
        mIsRealBookMode = is;
    }

    public boolean IsShowTopInfobar() {
        return mIsShowTopInfoBar;
    }

    public boolean isShowBottomInfobar() {
        return mIsShowBottomInfoBar;
    }


    public int getPaddingLeft() {
        return mPaddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        mPaddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return mPaddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        mPaddingRight = paddingRight;
    }

    public int getPaddingTop() {
        return mPaddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        Router.getInstance();
        IDiffScreenProvider diffScreenProvider = (IDiffScreenProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/reader/DiffScreenProviderImpl");
        // On a diff screen the value is raised to at least the provider's minimum: with a minimum
        // of 60, a request of 40 stores 60 and 80 stores 80. Otherwise the value is stored as
        // given. The provider is fetched on every call.
        mPaddingTop = diffScreenProvider.isDiffScreen() ? Math.max(diffScreenProvider.getMinPaddingTop(), paddingTop) : paddingTop;
    }

    public int getPaddingBottom() {
        return mPaddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        mPaddingBottom = paddingBottom;
    }

    public int getMarginLeft() {
        return mMarginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
    }

    public int getMarginRight() {
        return mMarginRight;
    }

    public void setMarginRight(int marginRight) {
        mMarginRight = marginRight;
    }

    public int getMarginTop() {
        return mMarginTop;
    }

    public void setMarginTop(int marginTop) {
        mMarginTop = marginTop;
    }

    public int getMarginBottom() {
        return mMarginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        mMarginBottom = marginBottom;
    }

    /**
     * Separate from the top info bar height; both start at 24.
     */
    public int getInfoBarHeight() {
        return mInfoBarHeight;
    }

    public void setInfoBarHeight(int mInfoBarHeight) {
        this.mInfoBarHeight = mInfoBarHeight;
    }

    public int getInfoBarTopHeight() {
        return mInfoBarTopHeight;
    }

    public void setInfoBarTopHeight(int mInfoBarTopHeight) {
        this.mInfoBarTopHeight = mInfoBarTopHeight;
    }

    /**
     * Top and bottom visibility do not change mIsShowInfoBar.
     */
    public void setEnableShowTopInfoBar(boolean enable) {
        this.mIsShowTopInfoBar = enable;
    }

    public void setEnableShowBottomInfoBar(boolean enable) {
        this.mIsShowBottomInfoBar = enable;
    }

    public void setInfobarFontSize(float fontsize) {
        this.mInfobarFontSize = fontsize;
    }

    public float getInfobarFontSize() {
        return mInfobarFontSize;
    }
}
