/*
 * Loads the reader's settings from key-value storage into one object, turns them into a
 * RenderConfig for the drawing engine, and writes later changes straight back to storage. The
 * constructor is private, so load() is the only way to get an instance: the constructor first
 * picks screen-size defaults, then load() reads each stored key with those defaults as fallbacks
 * and derives the theme, style and layout objects from stored JSON beans. Most change methods set
 * the in-memory field and persist it under the same key load() reads. The ones that take a
 * RenderConfig also push the new value into it, so the current render settings follow without a
 * full rebuild. Theme, style and layout are each kept twice: as the serialized bean (mUse*) and as
 * the loaded form (mRead_*).
 */
package com.torbedor.component.reader.config;

import com.alibaba.fastjson.JSON;
import com.torbedor.component.reader.api.device.IDiffScreenProvider;
import com.torbedor.component.reader.api.engine.ICoreDrawProvider;
import com.torbedor.component.reader.browser.control.bean.LayoutBean;
import com.torbedor.component.reader.browser.control.bean.StyleBean;
import com.torbedor.component.reader.browser.control.bean.ThemeBean;
import com.torbedor.component.reader.util.ReadUtil;
import com.torbedor.component.reader.util.SPUtil;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.engine.core.TurnBookEffectMode;
import com.torbedor.readBasics.utils.app.APPUtil;
import com.torbedor.readBasics.utils.app.Device;
import com.torbedor.readBasics.utils.tools.Util;
import com.torbedor.router.api.Router;

/**
 * Holds one snapshot of reader settings plus the static defaults its constructor chooses for the
 * current screen size.
 */
public class Config_Read {
    /**
     * Stored by name() under "ReadMode" and read back as a plain String, so renaming a constant
     * stops older stored values from matching it.
     */
    public enum ReadMode {
        Read, Scroll, Select, Edit, AutoScroll,
    }

    /**
     * Storage key shared by load() and changeLanguage, so both must keep using this constant.
     */
    public static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    /**
     * load() always assigns this name to mReadNightStyleFile rather than reading it from storage.
     */
    public static final String THEME_NIGHT = "theme_bg_yejian7";
    public static final String USER_LAST_SAVE = "theme_user_last";
    public static final String DEFAULT_USER_FILE_THEME = "theme_user";

    public static final float FONTSIZE_DRAWABLE_TEXT = 0.07f;
    /**
     * Converted with Util.inToPixel for the infobar font in buildRenderConfig, the same unit as
     * mFontSize.
     */
    public static final float FONTSIZE_INFORBAR_TEXT = 0.08f;

    /**
     * The constructor copies one of the phone widths into mMiddleRidgeWidth according to screen
     * size.
     */
    public static final int RIDGE_WIDTH_PAD_70 = 25;
    public static final int RIDGE_WIDTH_PAD_100 = 40;
    public static final int RIDGE_WIDTH_PHONE_50 = 25;
    public static final int RIDGE_WIDTH_PHONE_35 = 20;

    /**
     * Default font sizes in the unit Util.inToPixel takes; the constructor copies one phone value
     * into mDefaultFontSize.
     */
    public static final float FONTSIZE_DEF_PAD_70 = 0.17f;
    public static final float FONTSIZE_DEF_PAD_100 = 0.2f;
    public static final float FONTSIZE_DEF_PHONE_50 = 0.145f;
    public static final float FONTSIZE_DEF_PHONE_35 = 0.12f;

    public static final float FONTSIZE_MAX_PAD_70 = 0.6f;
    public static final float FONTSIZE_MAX_PAD_10 = 0.8f;
    public static final float FONTSIZE_MAX_PHONE_50 = 0.5f;
    public static final float FONTSIZE_MAX_PHONE_35 = 0.42f;

    public static final float FONTSIZE_MIN_PAD_70 = 0.08f;
    public static final float FONTSIZE_MIN_PAD_10 = 0.08f;
    public static final float FONTSIZE_MIN_PHONE_50 = 0.1f;
    public static final float FONTSIZE_MIN_PHONE_35 = 0.08f;

    /**
     * Both constructor branches overwrite this initializer; it then serves as the fallback for
     * stored "FontSize" and as the default size handed to RenderConfig.
     */
    private float mDefaultFontSize = FONTSIZE_DEF_PHONE_35;

    /**
     * Static, so every new Config_Read rewrites it and all instances see the last value written.
     */
    public static String mDefaultThemeFile = "";

    public static String mDefaultStyleFile = "";

    public static String mDefaultLayoutFile = "";

    public static int mSystemWindowInsetLeft;
    public static int mSystemWindowInsetRight;
    public static int mSystemWindowInsetBottom;

    /**
     * Set by the constructor from the screen size and never read from storage.
     */
    public int mMiddleRidgeWidth;

    /**
     * Static and reset to false by every construction; load() uses it as the fallback for
     * "EnableTwoPage".
     */
    public static boolean mDefaultEnableTwoPage = false;

    public static final float NIGHT_PERCENT_DIM = 0.6f;

    /**
     * Fallback for "DayFontFamily" when nothing has been stored.
     */
    public final static String DEFAULE_FONT_NAME_CN = "方正悠黑";
    /**
     * Fallback for "DayFontEnFamily" when nothing has been stored.
     */
    public final static String DEFAULE_FONT_NAME_EN = "Noto Serif";

    public static final int FLAG_ENABLE_OPENGL = 1;// 是否启用OPENGL
    public static final int FLAG_ENABLE_REALBOOK = 1 << 1;// 是否启用仿真
    public static final int FLAG_ENABLE_TWO_PAGE = 1 << 2;// 二页是否启用
    public static final int FLAG_ENABLE_SHOW_SYSBAR = 1 << 3;// 是否启动系统栏
    public static final int FLAG_ENABLE_SHOW_TOPINFOBAR = 1 << 4;// 是否启用顶部infobar
    public static final int FLAG_ENABLE_SHOW_BOTTOMINFOBAR = 1 << 5;// 是否启用底部infobar
    public static final int FLAG_ENABLE_TURN_PAGE_VOLUMEKEY = 1 << 6;// 是否启用音量键翻页
    public static final int FLAG_ENABLE_TURN_PAGE_FULLSCREEN = 1 << 7;// 是否启用全屏点击翻页
    public static final int FLAG_ENABLE_INDENT = 1 << 8;// 是否启用首行缩进
    public static final int FLAG_ENABLE_NIGHTMODE = 1 << 9;// 是否启用夜间模式
    public static final int FLAG_ENABLE_IMMERSIVE = 1 << 10;// 是否启用沉浸式状态栏

    public static final int FANJIAN_MODE_DEFAULT = 0; //默认
    public static final int FANJIAN_MODE_FAN = 1; //繁体
    public static final int FANJIAN_MODE_JIAN = 2;//简体


    public static final int DEFAULT_PROTECT_EYES_DIM = 5;
    public static final int DEFAULT_PROTECT_EYES_COLOR = 1500;
    public static final int DEFAULT_PROTECT_EYES_INTENSITY = 25;
    /**
     * Runs before load() reads storage: screen sizes FIVE and SIX take the phone-50 font size and
     * ridge width, every other size takes the phone-35 ones, and both branches use the same style
     * and layout names with two-page off.
     */
    private Config_Read() {

        mDefaultThemeFile = "theme_bg2";

        switch (Device.getScreenInch()) {
            case FIVE:
            case SIX:
                mDefaultStyleFile = "theme_layout_phone35_chuban";
                mDefaultLayoutFile = "theme_layout_phone35_chuban";
                mDefaultFontSize = FONTSIZE_DEF_PHONE_50;
                mMiddleRidgeWidth = RIDGE_WIDTH_PHONE_50;
                mDefaultEnableTwoPage = false;
                break;
            default:
                mDefaultStyleFile = "theme_layout_phone35_chuban";
                mDefaultLayoutFile = "theme_layout_phone35_chuban";
                mDefaultFontSize = FONTSIZE_DEF_PHONE_35;
                mMiddleRidgeWidth = RIDGE_WIDTH_PHONE_35;
                mDefaultEnableTwoPage = false;
                break;
        }
    }

    /**
     * Builds a fresh instance and fills each field from storage, using defaults where a key is
     * absent; the three beans must be parsed and made non-null before the Config_Read_* loaders
     * near the end use them.
     */
    public static final Config_Read load() {
        Config_Read data = new Config_Read();

        data.mReadMode = SPUtil.Companion.getString("ReadMode", ReadMode.Read.name());

        // Falls back to the size the constructor chose, so a font size that was never saved
        // follows the screen class.
        data.mFontSize = SPUtil.Companion.getFloat("FontSize", data.mDefaultFontSize);
        data.mBrightnessForNight = SPUtil.Companion.getFloat("NeightBrightness", 0.2f);
        data.mEnableAutoBrightnessForNight = SPUtil.Companion.getBoolean("NeightAutoBrightness", true);

        // fastjson returns null for an empty string, which is the default when no theme was saved,
        // so a new bean with its own defaults is used instead.
        data.mUseTheme = JSON.parseObject(SPUtil.Companion.getString("UseThemeFile", ""), ThemeBean.class);
        if (data.mUseTheme == null) {
            data.mUseTheme = new ThemeBean();
        }

        data.mUseStyle = JSON.parseObject(SPUtil.Companion.getString("UseStyleFile", ""), StyleBean.class);
        if (data.mUseStyle == null) {
            data.mUseStyle = new StyleBean();
        }

        data.mUseLayout = JSON.parseObject(SPUtil.Companion.getString("UseLayoutFile", ""), LayoutBean.class);
        if (data.mUseLayout == null) {
            data.mUseLayout = new LayoutBean();
        }

        // Reads the static default set by the constructor just above, so this must follow
        // construction.
        data.mEnableTwoPage = SPUtil.Companion.getBoolean("EnableTwoPage", mDefaultEnableTwoPage);
        data.mEnableShowSysBar = SPUtil.Companion.getBoolean("EnableShowSysBar", false);
        data.mEnableShowImmersive = SPUtil.Companion.getBoolean("EnableShowImmersive", true);
        data.mEnableVolumeKey = SPUtil.Companion.getBoolean("VolumeKey", true);
        data.mEnableRealBook = SPUtil.Companion.getBoolean("EnableRealBook", false);
        data.mEnableAutoScroll = SPUtil.Companion.getBoolean("EnableAutoScroll", false);
        data.mEnableShowTopInfobar = SPUtil.Companion.getBoolean("EnableShowTopInfoBar", true);
        data.mEnableShowBottomInfobar = SPUtil.Companion.getBoolean("EnableShowBottomInfoBar", true);
        data.mEnableShowBatteryNumber = SPUtil.Companion.getBoolean("EnableShowBatteryNumber", false);
        data.mEnableFullScreenNextPage = SPUtil.Companion.getBoolean("EnableFullScreenNextPage", false);

        data.mEnableShowPositionByPage = SPUtil.Companion.getBoolean("EnableShowPositionByPage", false);


        data.mCustomLightUpTime = SPUtil.Companion.getInt("CustomLightUpTime", 5);
        data.mCustomReadProgStyle = SPUtil.Companion.getInt("CustomReadProgStyle", 0);
        data.mCustomReadProgressMode = SPUtil.Companion.getInt("CustomReadProgressMode", 1);

        // With nothing stored, page turning defaults to the simulation mode defined by
        // TurnBookEffectMode.
        data.mBookEffectMode = SPUtil.Companion.getInt(
                "BookEffectMode",
                TurnBookEffectMode.PAGE_FLIP_SIMULATION.getBookEffectMode()
        );

        data.mAutoScrollMode = SPUtil.Companion.getInt("AutoScrollMode", 0);

        data.mAutoScrollSpeed = SPUtil.Companion.getInt("AutoScrollSpeed", 26);

        data.mTTSMode = SPUtil.Companion.getInt("TTSMode", 1);

        data.mTTSSpeed = SPUtil.Companion.getInt("TTSSpeed", 50);

        data.mTTSVoiceL = SPUtil.Companion.getString("TTSVoiceL", "##_##_##");

        data.mTTSVoiceO = SPUtil.Companion.getString("TTSVoiceO", "##_##_##");

        data.mTTSNameL = SPUtil.Companion.getString("TTSVoiceNameL", "");

        data.mTTSNameO = SPUtil.Companion.getString("TTSVoiceNameO", "");

        data.mTTSRestMindTime = SPUtil.Companion.getInt("TTSRestMindTime", 60);

        data.mTTSExitTimeout = SPUtil.Companion.getInt("TTSExitTimeout", -1);

        data.mScreenDirection = SPUtil.Companion.getInt("ScreenDirection", 0);

        data.mEbk3CacheChapLen = SPUtil.Companion.getInt("Ebk3CacheChapLen", 5);

        // These apply only when the keys are absent; buildRenderConfig still prefers a theme font
        // over them when the theme has one.
        String defaultFontFamily = DEFAULE_FONT_NAME_CN;
        String defaultFontEnFamily = DEFAULE_FONT_NAME_EN;

        data.mFontFamily = SPUtil.Companion.getString("DayFontFamily", defaultFontFamily);
        data.mFontEnFamily = SPUtil.Companion.getString("DayFontEnFamily", defaultFontEnFamily);

        data.mLanguage = SPUtil.Companion.getBoolean(KEY_LANGUAGE, false);


        // Each loader receives the non-null bean prepared above, so these three calls must stay
        // after the parsing.
        data.mRead_Theme = Config_Read_Theme.load(data.mUseTheme);

        data.mRead_Style = Config_Read_Style.load(data.mUseStyle);

        data.mRead_Layout = Config_Read_Layout.load(data.mUseLayout);

        // Not restored from storage; every load starts from the built-in night theme name.
        data.mReadNightStyleFile = THEME_NIGHT;

        data.mIsVLayout = SPUtil.Companion.getBoolean("KEY_HVLAYOUT", false);
        return data;
    }

    public String mFontFamily;
    public String mFontEnFamily;
    public boolean mLanguage; //默认为简体
    public String mReadMode;
    public String mReadNightStyleFile;
    /**
     * Kept in the unit Util.inToPixel takes, not pixels; changeFontSizeTo converts incoming pixels
     * back to this unit before storing.
     */
    public float mFontSize;
    public float mBrightnessForNight;
    public boolean mEnableAutoBrightnessForNight;
    public boolean mIsVLayout;
    /**
     * Loaded forms of the beans below; replaced only by load() and by changeThemeTo, changeStyleTo
     * and changeLayoutTo, while the colour and background setters edit mRead_Theme's fields in
     * place.
     */
    public Config_Read_Theme mRead_Theme;
    public Config_Read_Style mRead_Style;
    public Config_Read_Layout mRead_Layout;
    /**
     * The forms serialized under "UseThemeFile", "UseStyleFile" and "UseLayoutFile"; the changeXTo
     * methods keep the caller's bean object itself.
     */
    public ThemeBean mUseTheme;
    public StyleBean mUseStyle;
    public LayoutBean mUseLayout;
    public boolean mEnableTwoPage;
    public boolean mEnableShowSysBar;
    public boolean mEnableShowImmersive;
    public boolean mEnableVolumeKey;
    public boolean mEnableRealBook;
    public boolean mEnableAutoScroll;
    public boolean mEnableShowTopInfobar;
    public boolean mEnableShowBottomInfobar;
    public boolean mEnableShowBatteryNumber;
    public boolean mEnableFullScreenNextPage;
    public boolean mEnableShowPositionByPage;

    public int mCustomLightUpTime;
    public int mCustomReadProgStyle;
    public int mCustomReadProgressMode;
    public int mBookEffectMode;
    public int mAutoScrollMode;
    public int mAutoScrollSpeed;
    public int mTTSSpeed;
    public int mTTSMode;
    public int mTTSRestMindTime;
    public int mTTSExitTimeout;
    public String mTTSVoiceL;
    public String mTTSVoiceO;
    public String mTTSNameL;
    public String mTTSNameO;

    public int mScreenDirection;
    public int mEbk3CacheChapLen;


    /**
     * Creates a complete RenderConfig from the current fields, converting each stored size,
     * padding and margin to pixels through the app context; needs mRead_Theme, mRead_Style and
     * mRead_Layout, which load() sets.
     */
    public RenderConfig buildRenderConfig() {
        RenderConfig config = new RenderConfig();
        config.setInfobarFontSize(Util.inToPixel(APPUtil.getAppContext(), FONTSIZE_INFORBAR_TEXT));
        config.setFontSize(Util.inToPixel(APPUtil.getAppContext(), mFontSize));
        config.setDefFontSize(Util.inToPixel(APPUtil.getAppContext(), mDefaultFontSize));
        config.setFontColor(mRead_Theme.fontColor);
        config.setBgColor(mRead_Theme.bgColor);
        config.setBgImgPath(mRead_Theme.bgImgPath);
        config.isUseBgImgPath(mRead_Theme.usBgImg);
        // A theme font, when present, is used for both the Chinese and English families; otherwise
        // the two families the user stored separately are used.
        if (mRead_Theme.fontFamily != null) {
            config.setFontFamily(mRead_Theme.fontFamily);
            config.setFontEnFamily(mRead_Theme.fontFamily);
        } else {
            config.setFontFamily(mFontFamily);
            config.setFontEnFamily(mFontEnFamily);
        }


        config.setLineSpace(mRead_Style.mLineSpace);
        config.setSectSapce(mRead_Style.mSectSpace);

        config.setEnableShowTopInfoBar(mEnableShowTopInfobar);
        config.setEnableShowBottomInfoBar(mEnableShowBottomInfobar);
        Router.getInstance();
        // Asks the plugin router for the screen provider whose paddings are added to the infobar
        // heights below.
        IDiffScreenProvider diffScreenProvider = (IDiffScreenProvider) PluginRouterClient
                .getProvider("pluginwebdiff_reader_plugin", "/reader/DiffScreenProviderImpl");
        // The bottom infobar height adds element 3 of the provider's padding array to the layout's
        // infobar height; the top one instead adds the provider's top padding plus 8 dip.
        config.setInfoBarHeight(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.infobar_Height) + diffScreenProvider.getPaddingArray()[3]);
        config.setInfoBarTopHeight(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.infobar_Height) + diffScreenProvider.getTopPaddingForEngine() + Util.dipToPixel2(APPUtil.getAppContext(), 8));
        config.setPaddingLeft(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.padding_Left));
        config.setPaddingRight(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.padding_Right));
        config.setPaddingTop(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.padding_Top));
        config.setPaddingBottom(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.padding_Bottom));
        config.setMarginLeft(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.margin_Left));
        config.setMarginRight(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.margin_Right));
        config.setMarginTop(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.margin_Top));
        config.setMarginBottom(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.margin_Bottom));
        // Non-short-circuit & on two booleans: real-book mode is on only when the layout allows it
        // and the user enabled it, e.g. true & false gives false.
        config.IsRealBookMode(mRead_Layout.enableRealBook & mEnableRealBook);
        return config;
    }

    /**
     * Only the flag and its stored value change; no RenderConfig is touched here.
     */
    public void changeLanguage(boolean isFan) {
        mLanguage = isFan;
        SPUtil.Companion.setBoolean(KEY_LANGUAGE, mLanguage);
    }

    /**
     * Updates the loaded theme and its bean together, then re-serializes the whole bean, so the
     * stored theme keeps every other field it had.
     */
    public void changeFontColor(int fontColor) {
        mRead_Theme.fontColor = fontColor;
        mUseTheme.setFontColor(mRead_Theme.fontColor);
        SPUtil.Companion.setString("UseThemeFile", JSON.toJSONString(mUseTheme));
    }

    /**
     * Choosing a colour turns the background image off in both copies, so the renderer and
     * isNightMode use the colour from now on.
     */
    public void changeBgColor(int bgColor) {
        mRead_Theme.bgColor = bgColor;
        mRead_Theme.usBgImg = false;
        mUseTheme.setBgColor(mRead_Theme.bgColor);
        mUseTheme.setUsBgImg(mRead_Theme.usBgImg);
        SPUtil.Companion.setString("UseThemeFile", JSON.toJSONString(mUseTheme));
    }

    public void changeBgImage(String imgPath) {


        mRead_Theme.bgImgPath = imgPath;
        mRead_Theme.usBgImg = true;
        // A null path clears usBgImg so the background colour is used again; any non-null path,
        // even an empty one, leaves it on.
        if (imgPath == null) {
            mRead_Theme.usBgImg = false;
        }

        mUseTheme.setBgImgPath(mRead_Theme.bgImgPath);
        mUseTheme.setUsBgImg(mRead_Theme.usBgImg);
        SPUtil.Companion.setString("UseThemeFile", JSON.toJSONString(mUseTheme));
    }

    /**
     * Only the bean is changed and stored; mRead_Style and any RenderConfig keep their spacing
     * until mRead_Style is rebuilt by load() or changeStyleTo.
     */
    public void changeLineSpace(float lineSpace) {
        mUseStyle.setLineSpace(lineSpace);
        SPUtil.Companion.setString("UseStyleFile", JSON.toJSONString(mUseStyle));
    }

    public void changeSectSpace(float sectSpace) {
        mUseStyle.setSectSpace(sectSpace);
        SPUtil.Companion.setString("UseStyleFile", JSON.toJSONString(mUseStyle));
    }


    /**
     * Left and right padding always receive the same value; like the other padding setters, only
     * the bean and its stored JSON change, not mRead_Layout.
     */
    public void changePaddingLRTo(int paddingLR) {
        mUseLayout.setPaddingLeft(paddingLR);
        mUseLayout.setPaddingRight(paddingLR);
        SPUtil.Companion.setString("UseLayoutFile", JSON.toJSONString(mUseLayout));
    }

    public void chagePaddingTopTo(int paddingTop) {
        mUseLayout.setPaddingTop(paddingTop);
        SPUtil.Companion.setString("UseLayoutFile", JSON.toJSONString(mUseLayout));
    }

    public void changePaddingBottomTo(int paddingBottom) {
        mUseLayout.setPaddingBottom(paddingBottom);
        SPUtil.Companion.setString("UseLayoutFile", JSON.toJSONString(mUseLayout));
    }

    /**
     * Reloads the theme from the given bean and pushes colours, background and font into config in
     * place, then keeps that bean and stores it.
     */
    public void changeThemeTo(ThemeBean themeBean, RenderConfig config) {
        mRead_Theme = Config_Read_Theme.load(themeBean);

        config.setFontColor(mRead_Theme.fontColor);
        config.setBgColor(mRead_Theme.bgColor);
        config.setBgImgPath(mRead_Theme.bgImgPath);
        // Unlike buildRenderConfig, a null theme font leaves config's families untouched, and the
        // English family is not set here at all.
        if (mRead_Theme.fontFamily != null) {
            config.setFontFamily(mRead_Theme.fontFamily);
        }
        config.isUseBgImgPath(mRead_Theme.usBgImg);

        // Kept by reference, so later changeFontColor or background calls mutate the caller's
        // bean.
        mUseTheme = themeBean;

        SPUtil.Companion.setString("UseThemeFile", JSON.toJSONString(themeBean));
    }

    /**
     * Reloads the style, pushes line and section spacing into config, then keeps and stores the
     * caller's bean.
     */
    public void changeStyleTo(StyleBean styleBean, RenderConfig config) {
        mRead_Style = Config_Read_Style.load(styleBean);

        config.setLineSpace(mRead_Style.mLineSpace);
        config.setSectSapce(mRead_Style.mSectSpace);

        mUseStyle = styleBean;

        SPUtil.Companion.setString("UseStyleFile", JSON.toJSONString(styleBean));
    }

    /**
     * Refreshes padding, margins and real-book mode in config but not the infobar heights, which
     * only buildRenderConfig computes.
     */
    public void changeLayoutTo(LayoutBean layoutBean, RenderConfig config) {
        mRead_Layout = Config_Read_Layout.load(layoutBean);


        config.setPaddingLeft(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.padding_Left));
        config.setPaddingRight(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.padding_Right));
        config.setPaddingTop(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.padding_Top));
        config.setPaddingBottom(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.padding_Bottom));
        config.setMarginLeft(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.margin_Left));
        config.setMarginRight(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.margin_Right));
        config.setMarginTop(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.margin_Top));
        config.setMarginBottom(Util.inToPixel(APPUtil.getAppContext(), mRead_Layout.margin_Bottom));
        config.IsRealBookMode(mRead_Layout.enableRealBook & mEnableRealBook);

        mUseLayout = layoutBean;

        SPUtil.Companion.setString("UseLayoutFile", JSON.toJSONString(layoutBean));
    }

    /**
     * Takes a pixel size: config gets it unchanged, while the field and stored value are converted
     * with pixelToIn to the unit load() and buildRenderConfig expect.
     */
    public void changeFontSizeTo(int fontSize, RenderConfig config) {
        mFontSize = Util.pixelToIn(APPUtil.getAppContext(), fontSize);
        config.setFontSize(fontSize);
        SPUtil.Companion.setFloat("FontSize", mFontSize);
    }

    /**
     * Only the user's family changes; if mRead_Theme has a font, buildRenderConfig will still
     * prefer it on its next run.
     */
    public void changeFontFamilyTo(String fontFamily, RenderConfig config) {
        mFontFamily = fontFamily;
        config.setFontFamily(fontFamily);
        SPUtil.Companion.setString("DayFontFamily", fontFamily);

    }

    public void changeFontEnFamilyTo(String fontFamily, RenderConfig config) {
        mFontEnFamily = fontFamily;
        config.setFontEnFamily(fontFamily);
        SPUtil.Companion.setString("DayFontEnFamily", fontFamily);

    }

    /**
     * The misspelled key must match the one load() reads, or the saved brightness would not come
     * back.
     */
    public void changeNeightBrightnessTo(float brightness) {
        mBrightnessForNight = brightness;
        SPUtil.Companion.setFloat("NeightBrightness", mBrightnessForNight);
    }

    public void enableNeightAutoBrightness(boolean enable) {
        mEnableAutoBrightnessForNight = enable;
        SPUtil.Companion.setBoolean("NeightAutoBrightness", enable);
    }

    /**
     * Only the field and stored value change; getEnableFlag reflects it on its next call.
     */
    public void enableTwoPage(boolean enable) {
        mEnableTwoPage = enable;
        SPUtil.Companion.setBoolean("EnableTwoPage", enable);
    }

    public void enableShowSysBar(boolean enable) {
        mEnableShowSysBar = enable;
        SPUtil.Companion.setBoolean("EnableShowSysBar", enable);
    }

    public void enableShowImmersive(boolean enable) {
        mEnableShowImmersive = enable;
        SPUtil.Companion.setBoolean("EnableShowImmersive", enable);
    }

    public void enableVolumeKey(boolean enable) {
        mEnableVolumeKey = enable;
        SPUtil.Companion.setBoolean("VolumeKey", enable);
    }

    /**
     * The render side sees this only combined with the layout's flag in buildRenderConfig or
     * changeLayoutTo.
     */
    public void enableRealBook(boolean enable) {
        mEnableRealBook = enable;
        SPUtil.Companion.setBoolean("EnableRealBook", enable);
    }


    public void enableShowTopInfoBar(boolean enable) {
        mEnableShowTopInfobar = enable;
        SPUtil.Companion.setBoolean("EnableShowTopInfoBar", enable);
    }

    public void enableShowBottomInfoBar(boolean enable) {
        mEnableShowBottomInfobar = enable;
        SPUtil.Companion.setBoolean("EnableShowBottomInfoBar", enable);
    }

    public void enableShowBatteryNumber(boolean enable) {
        mEnableShowBatteryNumber = enable;
        SPUtil.Companion.setBoolean("EnableShowBatteryNumber", enable);
    }

    /**
     * changeReadProgStyleTo also writes this key, so whichever of the two runs last decides the
     * stored value.
     */
    public void enableShowPositionByPage(boolean enable) {

        mEnableShowPositionByPage = enable;
        SPUtil.Companion.setBoolean("EnableShowPositionByPage", enable);
    }

    public void enableFullScreenNextPage(boolean enable) {
        mEnableFullScreenNextPage = enable;
        SPUtil.Companion.setBoolean("EnableFullScreenNextPage", enable);
    }

    public void changeCustomLightUpTimeTo(int lightUpTime) {
        mCustomLightUpTime = lightUpTime;
        SPUtil.Companion.setInt("CustomLightUpTime", lightUpTime);
    }

    /**
     * Style 1 switches position-by-page on and any other value switches it off, e.g. 1 gives true
     * and 0 or 2 give false; both keys are written so load() restores the pair consistently.
     */
    public void changeReadProgStyleTo(int customReadProgStyle) {
        mCustomReadProgStyle = customReadProgStyle;
        mEnableShowPositionByPage = 1 == mCustomReadProgStyle;
        SPUtil.Companion.setInt("CustomReadProgStyle", customReadProgStyle);
        SPUtil.Companion.setBoolean("EnableShowPositionByPage", mEnableShowPositionByPage);
    }

    public void changeReadProgressModeTo(int progressMode) {
        mCustomReadProgressMode = progressMode;
        SPUtil.Companion.setInt("CustomReadProgressMode", mCustomReadProgressMode);
    }

    public void changeTurnBookEffectTo(int effectMode) {
        mBookEffectMode = effectMode;
        SPUtil.Companion.setInt("BookEffectMode", effectMode);
    }

    public void changeAutoScrollEffectTo(int scrollMode) {
        mAutoScrollMode = scrollMode;
        SPUtil.Companion.setInt("AutoScrollMode", scrollMode);
    }

    public void changeScreenDirctionTo(int screenDirection) {
        mScreenDirection = screenDirection;
        SPUtil.Companion.setInt("ScreenDirection", screenDirection);
    }

    public void changeEbk3CacheChapLen(int ebk3CacheChapLen) {
        mEbk3CacheChapLen = ebk3CacheChapLen;
        SPUtil.Companion.setInt("Ebk3CacheChapLen", ebk3CacheChapLen);
    }

    /**
     * Stores the enum name, the String form load() reads back.
     */
    public void changeReadModeTo(ReadMode readMode) {
        mReadMode = readMode.name();
        SPUtil.Companion.setString("ReadMode", mReadMode);
    }

    public void changeAutoScrollSpeedTo(int autoScrollSpeed) {
        mAutoScrollSpeed = autoScrollSpeed;
        SPUtil.Companion.setInt("AutoScrollSpeed", autoScrollSpeed);
    }

    public void changeTTSModeTo(int ttsRole) {
        mTTSMode = ttsRole;
        SPUtil.Companion.setInt("TTSMode", ttsRole);
    }

    public void changeTTSSpeedTo(int ttsSpeed) {
        mTTSSpeed = ttsSpeed;
        SPUtil.Companion.setInt("TTSSpeed", ttsSpeed);
    }

    public void changeTTSVoiceLocalTo(String ttsVoiceL) {
        mTTSVoiceL = ttsVoiceL;
        SPUtil.Companion.setString("TTSVoiceL", ttsVoiceL);
    }

    public void changeTTSVoiceOnlineTo(String ttsVoiceO) {
        mTTSVoiceO = ttsVoiceO;
        SPUtil.Companion.setString("TTSVoiceO", ttsVoiceO);
    }

    public void changeTTSVoiceNameLocalTo(String name) {
        mTTSNameL = name;
        SPUtil.Companion.setString("TTSVoiceNameL", name);
    }

    public void changeTTSVoiceNameOnlineTo(String name) {
        mTTSNameO = name;
        SPUtil.Companion.setString("TTSVoiceNameO", name);
    }

    /**
     * Packs the current settings into the FLAG_ENABLE_* bits; e.g. with only the top and bottom
     * infobars and volume key on, outside night and immersive mode, the result is 1 | 16 | 32 | 64
     * | 256 = 369.
     */
    public int getEnableFlag() {
        int flag = 0;
        // The OpenGL and indent bits are set whatever the settings are.
        flag |= FLAG_ENABLE_OPENGL;
        flag |= mEnableRealBook ? FLAG_ENABLE_REALBOOK : 0;
        flag |= mEnableTwoPage ? FLAG_ENABLE_TWO_PAGE : 0;
        flag |= mEnableShowSysBar ? FLAG_ENABLE_SHOW_SYSBAR : 0;
        flag |= mEnableShowTopInfobar ? FLAG_ENABLE_SHOW_TOPINFOBAR : 0;
        flag |= mEnableShowBottomInfobar ? FLAG_ENABLE_SHOW_BOTTOMINFOBAR : 0;
        flag |= mEnableVolumeKey ? FLAG_ENABLE_TURN_PAGE_VOLUMEKEY : 0;
        flag |= mEnableFullScreenNextPage ? FLAG_ENABLE_TURN_PAGE_FULLSCREEN : 0;
        flag |= FLAG_ENABLE_INDENT;
        // isNightMode also sets ICoreDrawProvider's colour light percent, so building the flags
        // has that side effect.
        flag |= isNightMode() ? FLAG_ENABLE_NIGHTMODE : 0;
        flag |= isImmersive() ? FLAG_ENABLE_IMMERSIVE : 0;
        return flag;
    }

    /**
     * Updates the night style file and stores it under its own key.
     */
    public void changeReadNight(String filePath){
        mReadNightStyleFile = filePath;
        SPUtil.Companion.setString("KEY_READ_NIGHT_PATH", mReadNightStyleFile);
    }

    /**
     * Reports whether the theme is a night theme and, as a side effect, gives the draw provider a
     * light percent taken from the lightness (hsl[2]) of the theme colours.
     */
    public boolean isNightMode() {
        boolean isNight = false;
        if (mRead_Theme.nightMode) {
            isNight = true;
            float[] hsl = new float[3];
            int front = mRead_Theme.fontColor;
            Util.rgb2hsl(front, hsl);
            // Half the font lightness, floored at 0.1: lightness 0.6 gives 0.3, and 0.1 gives
            // 0.05, which is raised to 0.1.
            float lightPercent = hsl[2] / 2;
            if (lightPercent < 0.1) {
                lightPercent = 0.1f;
            }
            ICoreDrawProvider.Companion.setColorLightPercent(lightPercent);
        } else {
            // Only a plain background darker than lightness 0.4 gets a non-zero percent; a
            // background image or a lighter colour sets 0.
            if (!mRead_Theme.usBgImg) {
                float[] hsl = new float[3];
                int back = mRead_Theme.bgColor;
                Util.rgb2hsl(back, hsl);
                float backPercent = hsl[2];
                if (backPercent < 0.4f) {
                    int front = mRead_Theme.fontColor;
                    // Overwrites hsl in place; the background lightness was already copied into
                    // backPercent.
                    Util.rgb2hsl(front, hsl);
                    float frontPercent = hsl[2];
                    // The lighter of font and background is halved and floored at 0.1: background
                    // 0.2 with font 0.8 gives 0.4, and with font 0.1 gives 0.2 / 2 = 0.1.
                    if (frontPercent > backPercent) {
                        frontPercent = frontPercent / 2;
                        if (frontPercent < 0.1) {
                            frontPercent = 0.1f;
                        }
                        ICoreDrawProvider.Companion.setColorLightPercent(frontPercent);
                    } else {
                        backPercent = backPercent / 2;
                        if (backPercent < 0.1) {
                            backPercent = 0.1f;
                        }
                        ICoreDrawProvider.Companion.setColorLightPercent(backPercent);
                    }
                } else {
                    ICoreDrawProvider.Companion.setColorLightPercent(0);
                }
            } else {
                ICoreDrawProvider.Companion.setColorLightPercent(0);
            }
        }
        // True only when the theme carries the night flag; dark colours alone set a percent but
        // still return false.
        return isNight;
    }

    /**
     * All three must hold: not in multi-window mode, the device supports immersive display, and
     * the user setting is on.
     */
    public boolean isImmersive() {
        return !ReadUtil.Companion.isInMultiWindowMode()
                && Device.isCanImmersive(APPUtil.getAppContext())
                && mEnableShowImmersive;
    }

    /**
     * Sets mIsVLayout and stores it under "KEY_HVLAYOUT", the key load() reads with false as
     * default.
     */
    public void changeHVLayout(boolean enable) {
        mIsVLayout = enable;
        SPUtil.Companion.setBoolean("KEY_HVLAYOUT", mIsVLayout);
    }
}
