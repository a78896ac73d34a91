/*
 * Charging state of a book as returned by the server, bound by fastjson from keys such as FeeType,
 * order_url and is_buy. Several flags arrive as strings, and the helper methods turn them into
 * booleans, treating only the exact string "1" as true. The parcel form writes feeType before
 * nextCacheMaxNum, unlike the declaration order, and the Parcel constructor reads them in that
 * same order.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ChargingInfo implements Parcelable {
    /**
     * Stays -1 when the JSON has no NextCacheMaxNum key, because fastjson sets only the fields
     * present in the input.
     */
    @JSONField(name = "NextCacheMaxNum")
    public int nextCacheMaxNum = -1;
    @JSONField(name = "FeeType")
    public int feeType;
    @JSONField(name = "price")
    public float price;
    @JSONField(name = "order_url")
    public String orderUrl;
    @JSONField(name = "is_vip_usr")
    public String isVipUser;
    @JSONField(name = "is_vip_book")
    public String isVipBook;
    @JSONField(name = "is_buy")
    public String isBuy;
    @JSONField(name = "is_can_buy")
    public String isCanBuy;
    @JSONField(name = "virtual_money_amount")
    public String yueBalance;
    @JSONField(name = "voucher_amount")
    public String couponBalance;
    @JSONField(name = "chapter_begin")
    public int feeBeginChapter;
    @JSONField(name = "book_status")
    public int bookStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.feeType);
        dest.writeInt(this.nextCacheMaxNum);
        dest.writeFloat(this.price);
        dest.writeString(this.orderUrl);
        dest.writeString(this.isVipUser);
        dest.writeString(this.isVipBook);
        dest.writeString(this.isBuy);
        dest.writeString(this.isCanBuy);
        dest.writeString(this.yueBalance);
        dest.writeString(this.couponBalance);
        dest.writeInt(this.feeBeginChapter);
        dest.writeInt(this.bookStatus);
    }

    public ChargingInfo() {
    }

    protected ChargingInfo(Parcel in) {
        this.feeType = in.readInt();
        this.nextCacheMaxNum = in.readInt();
        this.price = in.readFloat();
        this.orderUrl = in.readString();
        this.isVipUser = in.readString();
        this.isVipBook = in.readString();
        this.isBuy = in.readString();
        this.isCanBuy = in.readString();
        this.yueBalance = in.readString();
        this.couponBalance = in.readString();
        this.feeBeginChapter = in.readInt();
        this.bookStatus = in.readInt();
    }

    public static final Parcelable.Creator<ChargingInfo> CREATOR = new Parcelable.Creator<ChargingInfo>() {
        @Override
        public ChargingInfo createFromParcel(Parcel source) {
            return new ChargingInfo(source);
        }

        @Override
        public ChargingInfo[] newArray(int size) {
            return new ChargingInfo[size];
        }
    };

    /**
     * "1" gives true; "0", null, "true" or any other text gives false. Calling equals on the
     * literal keeps a null field from throwing.
     */
    public boolean isVipUser() {
        return "1".equals(isVipUser);
    }

    public boolean isVipBook() {
        return "1".equals(isVipBook);
    }

    /**
     * Inclusive: with feeBeginChapter at 20, chapter 20 and above count as reached and chapter 19
     * does not.
     */
    public boolean isReachFeeChapter(int charid) {
        return charid >= feeBeginChapter;
    }

    public boolean isBuy() {
        return "1".equals(isBuy);
    }

    /**
     * Reads the is_can_buy flag, not an amount; yueBalance and couponBalance are not consulted.
     */
    public boolean isBalanceEnough() {
        return "1".equals(isCanBuy);
    }

    /**
     * Only a bookStatus of 40 counts; every other value, including the default 0, returns false.
     */
    public boolean isBookInValid() {
        return bookStatus == 40;
    }
}
