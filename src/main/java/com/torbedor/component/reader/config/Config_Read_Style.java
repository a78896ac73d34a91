/*
 * Produces line and section spacing from a StyleBean. The private constructor writes per-screen
 * default, minimum and maximum spacing into static fields, and load() puts the defaults in place
 * of -1 bean values. Because every construction rewrites the statics, the public bounds match the
 * screen class of the last load().
 */
package com.torbedor.component.reader.config;

import com.torbedor.component.reader.browser.control.bean.StyleBean;
import com.torbedor.readBasics.utils.app.Device;

public class Config_Read_Style {
    private static final float LINESPACE_MIN_PHONE_35 = 0.1F;
    private static final float LINESPACE_MIN_PAD_100 = 0.1F;
    private static final float LINESPACE_MIN_PAD_70 = 0.1F;
    private static final float LINESPACE_DEF_PHONE_35 = 0.22F;
    private static final float LINESPACE_DEF_PAD_100 = 0.4F;
    private static final float LINESPACE_DEF_PAD_70 = 0.22F;
    private static final float LINESPACE_MAX_PHONE_35 = 1.0F;
    private static final float LINESPACE_MAX_PAD_100 = 1.0F;
    private static final float LINESPACE_MAX_PAD_70 = 0.8F;
    private static final float SECTSPACE_MIN_PHONE_35 = 0.3F;
    private static final float SECTSPACE_MIN_PAD_100 = 0.3F;
    private static final float SECTSPACE_MIN_PAD_70 = 0.3F;
    private static final float SECTSPACE_DEF_PHONE_35 = 0.5F;
    private static final float SECTSPACE_DEF_PAD_100 = 1.0F;
    private static final float SECTSPACE_DEF_PAD_70 = 0.5F;
    private static final float SECTSPACE_MAX_PHONE_35 = 1.2F;
    private static final float SECTSPACE_MAX_PAD_100 = 1.2F;
    private static final float SECTSPACE_MAX_PAD_70 = 1.2F;
    /**
     * Public bounds that start at the phone values. This class never reads them, and load() does
     * not clamp to them.
     */
    public static float mMinLineSpace = 0.1F;
    public static float mMaxLineSpace = 1.0F;
    public static float mMinSectSpace = 0.3F;
    public static float mMaxSectSpace = 1.2F;
    private static float mDefaultLineSpace = 0.22F;
    private static float mDefaultSectSpace = 0.5F;
    public float mLineSpace;
    public float mSectSpace;

    private Config_Read_Style() {
        // TEN selects the PAD_100 values, SEVEN the PAD_70 values, and any other result the
        // PHONE_35 values. For example, on TEN the default line space is 0.4 and the section space
        // 1.0, while on SEVEN the maximum line space drops to 0.8.
        switch (Device.getScreenInch()) {
            case TEN:
                mDefaultLineSpace = LINESPACE_DEF_PAD_100;
                mDefaultSectSpace = SECTSPACE_DEF_PAD_100;
                mMinLineSpace = LINESPACE_MIN_PAD_100;
                mMaxLineSpace = LINESPACE_MAX_PAD_100;
                mMinSectSpace = SECTSPACE_MIN_PAD_100;
                mMaxSectSpace = SECTSPACE_MAX_PAD_100;
                break;
            case SEVEN:
                mDefaultLineSpace = LINESPACE_DEF_PAD_70;
                mDefaultSectSpace = SECTSPACE_DEF_PAD_70;
                mMinLineSpace = LINESPACE_MIN_PAD_70;
                mMaxLineSpace = LINESPACE_MAX_PAD_70;
                mMinSectSpace = SECTSPACE_MIN_PAD_70;
                mMaxSectSpace = SECTSPACE_MAX_PAD_70;
                break;
            default:
                mDefaultLineSpace = LINESPACE_DEF_PHONE_35;
                mDefaultSectSpace = SECTSPACE_DEF_PHONE_35;
                mMinLineSpace = LINESPACE_MIN_PHONE_35;
                mMaxLineSpace = LINESPACE_MAX_PHONE_35;
                mMinSectSpace = SECTSPACE_MIN_PHONE_35;
                mMaxSectSpace = SECTSPACE_MAX_PHONE_35;
                break;
        }
    }

    public static Config_Read_Style load(StyleBean styleBean) {
        Config_Read_Style config_read_style = new Config_Read_Style();
        // -1 means unset and becomes the device default, for example 0.22 on a phone. Any other
        // value, including one outside the bounds, is kept unchanged.
        config_read_style.mLineSpace = styleBean.getLineSpace() == -1 ? mDefaultLineSpace : styleBean.getLineSpace();
        config_read_style.mSectSpace = styleBean.getSectSpace() == -1 ? mDefaultSectSpace : styleBean.getSectSpace();
        return config_read_style;
    }

    public void setLineSpace(float lineSpace) {
        mLineSpace = lineSpace;
    }

    public void setSectSpace(float space) {
        mSectSpace = space;
    }
}
