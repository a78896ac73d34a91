/*
 * Describes one button on the fee screen, mapped from JSON: its target URL, type, hint, label and
 * highlight flag. The static helpers call equals on the constant, so a null type returns false
 * instead of throwing.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class FeeButton {
    //点击跳转URL
    @JSONField(name = "url")
    public String mUrl;
    //跳转类型 api_recharge_alipay 支付宝支付 api_recharge_weixin 微信支付
    @JSONField(name = "type")
    public String mType;
    //按钮上的提示
    @JSONField(name = "desc")
    public String mDesc;
    //按钮上的显示文字
    @JSONField(name = "name")
    public String mName;
    //是否显示高亮按钮
    @JSONField(name = "isLight")
    public boolean isLight;

    public static final String TYPE_API_RECHARGE_ALIPAY = "api_recharge_alipay";//支付宝充值
    public static final String TYPE_API_RECHARGE_WEIXIN = "api_recharge_weixin";//微信充值

    public static boolean isWeiXinType(String type) {
        return TYPE_API_RECHARGE_WEIXIN.equals(type);
    }

    public static boolean isAliPayType(String type) {
        return TYPE_API_RECHARGE_ALIPAY.equals(type);
    }
}
