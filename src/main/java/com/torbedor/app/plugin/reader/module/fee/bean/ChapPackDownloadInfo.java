/*
 * Chapter pack download response, with code and msg at the top level and the JSON body key mapped
 * to a DownloadInfoList. That list holds the book id, an end flag and per-chapter id and URL
 * pairs. All three classes are Parcelable, and each writes its fields in the order its Parcel
 * constructor reads them. The whole response, list included, can therefore be handed across
 * components and rebuilt.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class ChapPackDownloadInfo implements Parcelable {

    public int code;
    public String msg;
    @JSONField(name = "body")
    public DownloadInfoList downloadInfos;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        dest.writeParcelable(this.downloadInfos, flags);
    }

    public ChapPackDownloadInfo() {
    }

    protected ChapPackDownloadInfo(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        this.downloadInfos = in.readParcelable(DownloadInfoList.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChapPackDownloadInfo> CREATOR = new Parcelable.Creator<ChapPackDownloadInfo>() {
        @Override
        public ChapPackDownloadInfo createFromParcel(Parcel source) {
            return new ChapPackDownloadInfo(source);
        }

        @Override
        public ChapPackDownloadInfo[] newArray(int size) {
            return new ChapPackDownloadInfo[size];
        }
    };

    @Override
    public String toString() {
        return "ChapPackDownloadInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", downloadInfos=" + downloadInfos +
                '}';
    }

    /**
     * Body of one response; its end flag is reported through FeeDownloadInfoPackList.isEnd, and
     * its list feeds getChapDownList there.
     */
    public static class DownloadInfoList implements Parcelable {
        public int bookId;
        public boolean end;
        @JSONField(name = "downInfo")
        public List<ChapDownloadInfo> chapDownInfoList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.bookId);
            // The boolean travels as a byte, 1 for true and 0 for false; any non-zero byte reads
            // back as true.
            dest.writeByte(this.end ? (byte) 1 : (byte) 0);
            // writeList tags each element with its class, so the reader needs a class loader that
            // can find ChapDownloadInfo, which the constructor supplies.
            dest.writeList(this.chapDownInfoList);
        }

        public DownloadInfoList() {
        }

        protected DownloadInfoList(Parcel in) {
            this.bookId = in.readInt();
            this.end = in.readByte() != 0;
            // The list is created before readList fills it, so after unparceling chapDownInfoList
            // is never null; a list written as null comes back empty.
            this.chapDownInfoList = new ArrayList<ChapDownloadInfo>();
            in.readList(this.chapDownInfoList, ChapDownloadInfo.class.getClassLoader());
        }

        public static final Parcelable.Creator<DownloadInfoList> CREATOR = new Parcelable.Creator<DownloadInfoList>() {
            @Override
            public DownloadInfoList createFromParcel(Parcel source) {
                return new DownloadInfoList(source);
            }

            @Override
            public DownloadInfoList[] newArray(int size) {
                return new DownloadInfoList[size];
            }
        };
    }

    /**
     * One chapter entry, copied by FeeDownloadInfoPackList into the interface's own entry type
     * using chapterId and url.
     */
    public static class ChapDownloadInfo implements Parcelable {
        public int chapterId;
        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.chapterId);
            dest.writeString(this.url);
        }

        public ChapDownloadInfo() {
        }

        protected ChapDownloadInfo(Parcel in) {
            this.chapterId = in.readInt();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<ChapDownloadInfo> CREATOR = new Parcelable.Creator<ChapDownloadInfo>() {
            @Override
            public ChapDownloadInfo createFromParcel(Parcel source) {
                return new ChapDownloadInfo(source);
            }

            @Override
            public ChapDownloadInfo[] newArray(int size) {
                return new ChapDownloadInfo[size];
            }
        };
    }
}
