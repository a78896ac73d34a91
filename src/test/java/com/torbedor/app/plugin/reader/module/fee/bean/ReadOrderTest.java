package com.torbedor.app.plugin.reader.module.fee.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fee order's view decisions and its passing between components. */
@RunWith(RobolectricTestRunner.class)
public class ReadOrderTest {

    // an order parsed without charging info shows no charge, VIP or unlock view
    @Test
    public void orderWithoutChargingShowsNoView() {
        ReadOrder order = JSON.parseObject("{\"download_info\":{\"chapter_id\":3,\"DownloadUrl\":\"d\"}}", ReadOrder.class);
        assertFalse(order.isShowChargeView());
        assertFalse(order.isShowVIPGuide(2));
        assertFalse(order.isShowHandUnLockView(false));
    }

    // the download info keeps its display name and source through a Parcel
    @Test
    public void parcelKeepsDownloadInfo() {
        ReadOrder order = JSON.parseObject("{\"download_info\":{\"chapter_id\":3,\"file_name\":\"f\",\"book_name\":\"书名\"}}", ReadOrder.class);
        order.downloadInfo.source = 2;
        Parcel p = Parcel.obtain();
        order.writeToParcel(p, 0);
        p.setDataPosition(0);
        DownloadInfo back = ReadOrder.CREATOR.createFromParcel(p).downloadInfo;
        p.recycle();
        assertEquals("f 书名 2 3", back.bookName + " " + back.displayBookName + " " + back.source + " " + back.chapterId);
    }
}
