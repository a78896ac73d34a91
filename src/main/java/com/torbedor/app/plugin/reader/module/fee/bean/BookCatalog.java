/*
 * Catalog response for one book, filled by fastjson with the data, relResource and twsInfo keys
 * mapped onto nested objects. It is passed between Android components as a Parcelable. The parcel
 * form carries the six int fields and then the three nested values, in a fixed order that the
 * Parcel constructor reads back identically.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 目录接口返回实体
 */
public class BookCatalog implements Parcelable {

    public int bookId; //书ID
    public int bookType; //书的类型
    public int isEpubSerialize; //是否EPUB图文书
    public int downloadType; //下载资源类型
    public int relBookId; //绑定ID
    public int type;
    /**
     * curCoverPath, notToast, isCloudSync and cloudBookPathTmp are not written to the parcel, so a
     * copy made through CREATOR has them as null or false.
     */
    public String curCoverPath;
    public boolean notToast;
    public boolean isCloudSync;
    public String cloudBookPathTmp;
    @JSONField(name = "data")
    public BookCatalogResInfo catalogResInfo;
    @JSONField(name = "relResource")
    public ArrayList<RelateResource> relResources;
    @JSONField(name = "twsInfo")
    public TwsInfo twsInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly. A new field has to go in at the
     * same position in both methods, or every later value is read shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bookId);
        dest.writeInt(this.bookType);
        dest.writeInt(this.isEpubSerialize);
        dest.writeInt(this.downloadType);
        dest.writeInt(this.relBookId);
        dest.writeInt(this.type);
        dest.writeParcelable(this.catalogResInfo, flags);
        dest.writeTypedList(this.relResources);
        dest.writeParcelable(this.twsInfo, flags);
    }

    public BookCatalog() {
    }

    protected BookCatalog(Parcel in) {
        this.bookId = in.readInt();
        this.bookType = in.readInt();
        this.isEpubSerialize = in.readInt();
        this.downloadType = in.readInt();
        this.relBookId = in.readInt();
        this.type = in.readInt();
        this.catalogResInfo = in.readParcelable(BookCatalogResInfo.class.getClassLoader());
        // Rebuilt with RelateResource.CREATOR to match writeTypedList; a list that was null when
        // written comes back as null.
        this.relResources = in.createTypedArrayList(RelateResource.CREATOR);
        this.twsInfo = in.readParcelable(TwsInfo.class.getClassLoader());
    }

    public static final Creator<BookCatalog> CREATOR = new Creator<BookCatalog>() {
        @Override
        public BookCatalog createFromParcel(Parcel source) {
            return new BookCatalog(source);
        }

        @Override
        public BookCatalog[] newArray(int size) {
            return new BookCatalog[size];
        }
    };

    @Override
    public String toString() {
        return "BookCatalog{" +
                "bookId=" + bookId +
                ", bookType=" + bookType +
                ", isEpubSerialize=" + isEpubSerialize +
                ", downloadType=" + downloadType +
                ", relBookId=" + relBookId +
                ", type=" + type +
                ", catalogResInfo=" + catalogResInfo +
                ", relResources=" + relResources +
                ", twsInfo=" + twsInfo +
                '}';
    }
}
