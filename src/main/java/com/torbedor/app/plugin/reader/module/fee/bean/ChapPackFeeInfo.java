/*
 * Order and payment details for a chapter pack of one book, filled by fastjson from capitalised
 * keys such as BookId, Price, StartIndex and PayURL. orderId and displayBookName carry no
 * annotation and bind by their own names. writeToParcel and the Parcel constructor handle all ten
 * fields in the same order, so a value survives a round trip between components.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ChapPackFeeInfo implements Parcelable {

    public String orderId;
    @JSONField(name = "BookId")
    public int bookId;
    @JSONField(name = "Price")
    public float price;
    @JSONField(name = "FileName")
    public String bookName;
    @JSONField(name = "StartIndex")
    public int startIndex;
    @JSONField(name = "EndIndex")
    public int endIndex;
    @JSONField(name = "PayURL")
    public String payURL;
    @JSONField(name = "DownloadURL")
    public String downloadURL;
    @JSONField(name = "assetInfo")
    public String assetInfo;
    /**
     * Starts as an empty string rather than null. It becomes null only if assigned null or read
     * from a parcel that held null.
     */
    public String displayBookName = "";

    public ChapPackFeeInfo() {

    }

    protected ChapPackFeeInfo(Parcel in) {
        this.orderId = in.readString();
        this.bookId = in.readInt();
        this.price = in.readFloat();
        this.bookName = in.readString();
        this.startIndex = in.readInt();
        this.endIndex = in.readInt();
        this.payURL = in.readString();
        this.downloadURL = in.readString();
        this.assetInfo = in.readString();
        this.displayBookName = in.readString();
    }

    public static final Creator<ChapPackFeeInfo> CREATOR = new Creator<ChapPackFeeInfo>() {
        @Override
        public ChapPackFeeInfo createFromParcel(Parcel source) {
            return new ChapPackFeeInfo(source);
        }

        @Override
        public ChapPackFeeInfo[] newArray(int size) {
            return new ChapPackFeeInfo[size];
        }
    };

    /**
     * Leaves out displayBookName, so two entries that differ only in that field print the same.
     */
    @Override
    public String toString() {
        return "ChapPackFeeInfo{" +
                "orderId='" + orderId + '\'' +
                ", bookId=" + bookId +
                ", price=" + price +
                ", bookName='" + bookName + '\'' +
                ", startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                ", assetInfo=" + assetInfo +
                ", payURL='" + payURL + '\'' +
                ", downloadURL='" + downloadURL + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field. price goes through writeFloat and
     * readFloat, so the float value is kept exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeInt(this.bookId);
        dest.writeFloat(this.price);
        dest.writeString(this.bookName);
        dest.writeInt(this.startIndex);
        dest.writeInt(this.endIndex);
        dest.writeString(this.payURL);
        dest.writeString(this.downloadURL);
        dest.writeString(this.assetInfo);
        dest.writeString(this.displayBookName);
    }
}
