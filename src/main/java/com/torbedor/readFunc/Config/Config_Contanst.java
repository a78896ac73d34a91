/*
 * Constants for the reading engine: two float ratios and a set of flags. Each flag is a distinct
 * power of two, so flags can be combined with bitwise OR and tested with AND.
 */
package com.torbedor.readFunc.Config;

/**
 * 阅读引擎属性的定义
 */
public class Config_Contanst {

    /**
     * 信息栏文字的字号比例
     */
    public static final float FONTSIZE_INFORBAR_TEXT = 0.07f;

    /**
     * 夜间模式的曝光百分比
     */
    public static final float NIGHT_PERCENT_DIM = 0.6f;
    //当前页是真实页码，若无该标记，则为虚拟页码
    public static final int FLAG_ENABLE_REALBOOK = 2;
    public static final int FLAG_ENABLE_SHOW_TOPINFOBAR = 16;// 显示顶部栏
    public static final int FLAG_ENABLE_SHOW_BOTTOMINFOBAR = 32;// 显示底部栏
    public static final int FLAG_ENABLE_NIGHTMODE = 1 << 9;
}
