/*
 * Builds a reader page-layout configuration from a LayoutBean, replacing each -1 field with a
 * default and enlarging the top padding on some screens. The private constructor picks padding
 * defaults and min/max bounds for the device's screen size class and writes them into static
 * fields. Constructing an instance therefore changes class-wide values, which load() then reads.
 * Because the constructor is private, load() is the only way to get an instance. The setters later
 * overwrite single paddings without checking them against the bounds.
 */
package com.torbedor.component.reader.config;

import com.torbedor.component.reader.api.device.IDiffScreenProvider;
import com.torbedor.component.reader.browser.control.bean.LayoutBean;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.utils.app.Device;
import com.torbedor.router.api.Router;

public class Config_Read_Layout {
    /**
     * These constants feed the constructor's switch. Each PHONE_35, PAD_100 and PAD_70 branch has
     * MIN, DEF and MAX values. The PDLR group goes into the left/right fields and the PDTB group
     * into the top/bottom fields.
     */
    public static final float PDLR_MIN_PHONE_35 = 0.04F;
    public static final float PDLR_MIN_PAD_100 = 0.04F;
    public static final float PDLR_MIN_PAD_70 = 0.04F;
    public static final float PDLR_DEF_PHONE_35 = 0.1F;
    public static final float PDLR_DEF_PAD_100 = 0.2F;
    public static final float PDLR_DEF_PAD_70 = 0.15F;
    public static final float PDLR_MAX_PHONE_35 = 0.15F;
    public static final float PDLR_MAX_PAD_100 = 0.2F;
    public static final float PDLR_MAX_PAD_70 = 0.2F;
    public static final float PDTB_MIN_PHONE_35 = 0.04F;
    public static final float PDTB_MIN_PAD_100 = 0.03F;
    public static final float PDTB_MIN_PAD_70 = 0.03F;
    public static final float PDTB_DEF_PHONE_35 = 0.1F;
    public static final float PDTB_DEF_PAD_100 = 0.2F;
    public static final float PDTB_DEF_PAD_70 = 0.15F;
    public static final float PDTB_MAX_PHONE_35 = 0.15F;
    public static final float PDTB_MAX_PAD_100 = 0.2F;
    public static final float PDTB_MAX_PAD_70 = 0.2F;
    /**
     * Public mutable statics that start at the phone values and are overwritten by every
     * construction, so they hold the bounds of the screen class seen by the most recent load().
     */
    public static float mMinPaddingLR = 0.04F;
    public static float mMaxPaddingLR = 0.15F;
    public static float mMinPaddingTB = 0.04F;
    public static float mMaxPaddingTB = 0.15F;
    /**
     * Private defaults that load() puts in place of -1 bean values; the constructor writes them
     * before load() reads them.
     */
    private static float mDefaultPaddingLR = 0.1F;
    private static float mDefaultPaddingTB = 0.1F;
    public float margin_Left;
    public float margin_Right;
    public float margin_Top;
    public float margin_Bottom;
    public float padding_Left;
    public float padding_Right;
    public float padding_Top;
    public float padding_Bottom;
    public float infobar_Height;
    public boolean mShowSysBar;
    public boolean mShowInfoBar;
    public boolean enableRealBook;
    private Config_Read_Layout() {
        // TEN takes the PAD_100 values, SEVEN the PAD_70 values, and any other result the PHONE_35
        // set. For example, on TEN the left/right default is 0.2 and the maximum is also 0.2, so
        // the default sits on the upper bound.
        switch (Device.getScreenInch()) {
            case TEN:
                mDefaultPaddingLR = PDLR_DEF_PAD_100;
                mDefaultPaddingTB = PDTB_DEF_PAD_100;
                mMinPaddingLR = PDLR_MIN_PAD_100;
                mMaxPaddingLR = PDLR_MAX_PAD_100;
                mMinPaddingTB = PDTB_MIN_PAD_100;
                mMaxPaddingTB = PDTB_MAX_PAD_100;
                break;
            case SEVEN:
                mDefaultPaddingLR = PDLR_DEF_PAD_70;
                mDefaultPaddingTB = PDTB_DEF_PAD_70;
                mMinPaddingLR = PDLR_MIN_PAD_70;
                mMaxPaddingLR = PDLR_MAX_PAD_70;
                mMinPaddingTB = PDTB_MIN_PAD_70;
                mMaxPaddingTB = PDTB_MAX_PAD_70;
                break;
            default:
                mDefaultPaddingLR = PDLR_DEF_PHONE_35;
                mDefaultPaddingTB = PDTB_DEF_PHONE_35;
                mMinPaddingLR = PDLR_MIN_PHONE_35;
                mMaxPaddingLR = PDLR_MAX_PHONE_35;
                mMinPaddingTB = PDTB_MIN_PHONE_35;
                mMaxPaddingTB = PDTB_MAX_PHONE_35;
                break;
        }
    }

    public static Config_Read_Layout load(LayoutBean layoutBean) {
        Config_Read_Layout config_read_layout = new Config_Read_Layout();
        config_read_layout.mShowSysBar = layoutBean.getShowSysBar();
        config_read_layout.mShowInfoBar = layoutBean.getShowInfoBar();
        // A bean value of -1 means unset; the info bar height then falls back to 0.2.
        config_read_layout.infobar_Height = layoutBean.getInfoBarHeight() == -1 ? 0.2f : layoutBean.getInfoBarHeight();
        config_read_layout.enableRealBook = layoutBean.getEnableRealBook();
        // For example, a left padding of -1 on a SEVEN device becomes 0.15, while a bean value of
        // 0.5 is stored unchanged even though the PAD_70 maximum is 0.2.
        config_read_layout.padding_Left = layoutBean.getPaddingLeft() == -1 ? mDefaultPaddingLR : layoutBean.getPaddingLeft();
        config_read_layout.padding_Right = layoutBean.getPaddingRight() == -1 ? mDefaultPaddingLR : layoutBean.getPaddingRight();
        float paddingTop = layoutBean.getPaddingTop() == -1 ? mDefaultPaddingTB : layoutBean.getPaddingTop();
        Router.getInstance();
        // Looked up through the plugin router on every load() to decide whether the top padding is
        // enlarged.
        IDiffScreenProvider diffScreenProvider = (IDiffScreenProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/reader/DiffScreenProviderImpl");
        // On a diff screen the top padding is scaled by 4/3 after the default is substituted; for
        // example, a default of 0.15 becomes 0.2. Bottom padding is not scaled.
        config_read_layout.padding_Top = diffScreenProvider.isDiffScreen() ? paddingTop * 4 / 3 : paddingTop;
        config_read_layout.padding_Bottom = layoutBean.getPaddingBottom() == -1 ? mDefaultPaddingTB : layoutBean.getPaddingBottom();
        config_read_layout.margin_Left = layoutBean.getMarginLeft() == -1 ? 0.1f : layoutBean.getMarginLeft();
        config_read_layout.margin_Right = layoutBean.getMarginRight() == -1 ? 0.1f : layoutBean.getMarginRight();
        // Unlike left and right, which default to 0.1, top and bottom margins have no -1
        // substitution, so a -1 in the bean is stored as is.
        config_read_layout.margin_Top = layoutBean.getMarginTop();
        config_read_layout.margin_Bottom = layoutBean.getMarginBottom();
        return config_read_layout;
    }

    /**
     * Both sides get the same value, and the static min/max bounds are not applied.
     */
    public void setPaddingLeftRight(float padding) {
        padding_Left = padding;
        padding_Right = padding;
    }

    public void setPaddingTop(float padding) {
        padding_Top = padding;
    }

    public void setPaddingBottom(float padding) {
        padding_Bottom = padding;
    }
}
