/*
 * Recharge link mapped from JSON: a target URL and its description text.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class RechargeInfo {
    @JSONField(name = "url")
    public String mUrl;
    @JSONField(name = "desc")
    public String mDesc;
}
