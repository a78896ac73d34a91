/*
 * Holds the data for the fee screen, mapped from JSON: recharge link, price, balance, buttons,
 * coupon hint, VIP day price and an ad slot. Price and balance stay as strings. mAutoBuySwitch has
 * no JSON key of its own and starts as true.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class FeePreInfo {

    //界面的充值链接
    @JSONField(name = "rechargeInfo")
    public RechargeInfo mRechargeInfo;
    //价格等级
    @JSONField(name = "price")
    public String mPrice;
    //当前账户金额
    @JSONField(name = "amount")
    public String mAmount;
    //是否开启了自动购买
    public boolean mAutoBuySwitch = true;
    //按钮
    @JSONField(name = "button")
    public FeeButton[] mFeeButtons;
    //布丁和代金券扣款提示
    @JSONField(name = "couponDesc")
    public String mCouponDesc;
    //VIP每日特价
    @JSONField(name = "vip_day_price")
    public String mVipDayPrice;
    //广告位信息
    @JSONField(name = "adInfo")
    public FeeButton mAdInfo;
}
