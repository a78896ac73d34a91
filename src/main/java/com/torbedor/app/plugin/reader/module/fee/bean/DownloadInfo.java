/*
 * Holds the download details for one book chapter. It is filled from JSON through fastjson field
 * names and passed between Android components as a Parcelable. Parcel data carries no field names,
 * so writeToParcel and the Parcel constructor must handle the same thirteen fields in the same
 * order. A new field has to go at the same position in both.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

@SuppressWarnings("WeakerAccess")
public class DownloadInfo implements Parcelable {

    @JSONField(name = "chapter_id")
    public int chapterId;
    @JSONField(name = "fee_unit")
    public int feeUnit;
    @JSONField(name = "type")
    public int type;
    /**
     * bookId is read from the JSON key "file_id", bookName from "file_name" and displayBookName
     * from "book_name", so the Java names do not match the keys one to one.
     */
    @JSONField(name = "file_id")
    public int bookId;
    @JSONField(name = "file_name")
    public String bookName;
    @JSONField(name = "book_name")
    public String displayBookName;
    @JSONField(name = "FileSize")
    public int fileSize;
    @JSONField(name = "DownloadUrl")
    public String downloadUrl;
    @JSONField(name = "Version")
    public int version;
    @JSONField(name = "chapterPreReadUrl")
    public String chapterPreReadUrl;
    @JSONField(name = "zipUrl")
    public String zipUrl;
    public boolean skipDrm;//该书是否需要跳过DRM验证
    public int source;//下载该书的来源

    /**
     * The no-argument constructor leaves every field at its default so fastjson can create the
     * bean and then fill it.
     */
    public DownloadInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.chapterId);
        dest.writeInt(this.feeUnit);
        dest.writeInt(this.type);
        dest.writeInt(this.bookId);
        dest.writeString(this.bookName);
        dest.writeString(this.displayBookName);
        dest.writeInt(this.fileSize);
        dest.writeString(this.downloadUrl);
        dest.writeInt(this.version);
        dest.writeString(this.chapterPreReadUrl);
        dest.writeString(this.zipUrl);
        // The flag is stored as a single byte, 1 for true and 0 for false, and the Parcel
        // constructor reads any nonzero byte back as true.
        dest.writeByte(this.skipDrm ? (byte) 1 : (byte) 0);
        dest.writeInt(this.source);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. If one read is moved or dropped,
     * every later field gets the wrong value, for example fileSize would receive the version
     * number.
     */
    protected DownloadInfo(Parcel in) {
        this.chapterId = in.readInt();
        this.feeUnit = in.readInt();
        this.type = in.readInt();
        this.bookId = in.readInt();
        this.bookName = in.readString();
        this.displayBookName = in.readString();
        this.fileSize = in.readInt();
        this.downloadUrl = in.readString();
        this.version = in.readInt();
        this.chapterPreReadUrl = in.readString();
        this.zipUrl = in.readString();
        this.skipDrm = in.readByte() != 0;
        this.source = in.readInt();
    }

    /**
     * CREATOR is the static field the Android Parcel framework looks up to rebuild DownloadInfo
     * objects. newArray supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    /**
     * displayBookName is not included in this string, even though it is parceled.
     */
    @Override
    public String toString() {
        return "DownloadInfo{" +
                "chapterId=" + chapterId +
                ", feeUnit=" + feeUnit +
                ", type=" + type +
                ", bookId=" + bookId +
                ", bookName='" + bookName + '\'' +
                ", fileSize=" + fileSize +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", version=" + version +
                ", chapterPreReadUrl=" + chapterPreReadUrl +
                ", zipUrl=" + zipUrl +
                ", skipDrm=" + skipDrm +
                ", source=" + source +
                '}';
    }
}
