/*
 * Feeds fee templates parsed from JSON into FeeProtocolProvider.doProcess with a chapter fee
 * intent, and records each callback as a short line in heard. The four process calls run in order
 * on one test instance, so the final list shows, template by template, whether it led to an order,
 * a success or a failure, and with which URL or reason.
 */
package com.torbedor.app.plugin.reader.provider;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.torbedor.app.plugin.reader.module.fee.FeeIntent;
import com.torbedor.app.plugin.reader.module.fee.FeeResult;
import com.torbedor.app.plugin.reader.module.fee.bean.FeeResultBean;
import com.torbedor.readFunc.base.api.IFeeProtocolProvider;
import com.torbedor.readFunc.fee.manager.AbsFeeIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The fee decisions taken on a fee template. */
@RunWith(RobolectricTestRunner.class)
public class FeeProtocolProviderTest {
    /**
     * Each callback adds one entry, so the order of the list is the order of the callbacks.
     */
    private final List<String> heard = new ArrayList<>();
    private final IFeeProtocolProvider.Callback<FeeResult, FeeIntent> callback = new IFeeProtocolProvider.Callback<FeeResult, FeeIntent>() {
        @Override
        public void onShowOrder(FeeResult result, FeeIntent intent) {
            heard.add("order " + result.getOrderUrl());
        }

        @Override
        public void onFeeSuccess(FeeResult result, FeeIntent intent) {
            heard.add("success " + result.getDownLoadUrl());
        }

        @Override
        public void onFeeFail(FeeResult result, FeeIntent intent) {
            heard.add("fail " + result.getFailReason());
        }
    };

    private void process(String template, boolean front) {
        // The chapter 3 in this intent matches the chapter_id and chapter_begin of the paid
        // template.
        FeeIntent intent = new FeeIntent(AbsFeeIntent.FeeType.CHAP, true, 1, 3, null);
        intent.setFrontFee(front);
        new FeeProtocolProvider().doProcess(JSON.parseObject(template, FeeResultBean.class), intent, callback);
    }

    // No download info is a parse error; a paid chapter with enough balance but no auto order is not
    // bought in the background; a bought one is free; in front a paid one shows its order
    @Test
    public void templateDecisions() {
        // The %s slot is is_buy: 0 for a chapter not yet bought, 1 for a bought one. Price 20,
        // is_can_buy 1 and the URLs stay the same in each use.
        String paid = "{\"charging\":{\"price\":20,\"is_buy\":\"%s\",\"is_can_buy\":\"1\",\"chapter_begin\":3,\"order_url\":\"o\"},"
                + "\"download_info\":{\"chapter_id\":3,\"DownloadUrl\":\"d\"}}";
        // Charging without any download_info gives fail FEE_PROTOCOL_PARSE_ERR.
        process("{\"charging\":{\"price\":0}}", false);
        // Not bought and processed in the background: the result is fail UNKNOWN, and no order is
        // shown.
        process(String.format(paid, "0"), false);
        // Bought: success with the download URL d.
        process(String.format(paid, "1"), false);
        // The same unbought template with front fee on shows the order URL o instead of failing.
        process(String.format(paid, "0"), true);
        assertEquals("[fail FEE_PROTOCOL_PARSE_ERR, fail UNKNOWN, success d, order o]", heard.toString());
    }
}
