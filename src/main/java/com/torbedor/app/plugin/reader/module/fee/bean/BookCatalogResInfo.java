/*
 * Data part of the catalog response. Its four fields are bound by fastjson from the type,
 * genreName, genreId and orderId keys, and are copied through a Parcel as int, string, int, int.
 * Binding follows the annotation names, so renaming a field keeps parsing working, but changing an
 * annotation name does not.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 返回目录的data数据
 * */
public class BookCatalogResInfo implements Parcelable {
    @JSONField(name = "type")
    public int resourceType;
    @JSONField(name = "genreName")
    public String resourceName;
    @JSONField(name = "genreId")
    public int resourceId;
    @JSONField(name = "orderId")
    public int resourceVersion;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor; a null resourceName passes through
     * writeString and readString as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resourceType);
        dest.writeString(this.resourceName);
        dest.writeInt(this.resourceId);
        dest.writeInt(this.resourceVersion);
    }

    public BookCatalogResInfo() {
    }

    protected BookCatalogResInfo(Parcel in) {
        this.resourceType = in.readInt();
        this.resourceName = in.readString();
        this.resourceId = in.readInt();
        this.resourceVersion = in.readInt();
    }

    public static final Creator<BookCatalogResInfo> CREATOR = new Creator<BookCatalogResInfo>() {
        @Override
        public BookCatalogResInfo createFromParcel(Parcel source) {
            return new BookCatalogResInfo(source);
        }

        @Override
        public BookCatalogResInfo[] newArray(int size) {
            return new BookCatalogResInfo[size];
        }
    };

    @Override
    public String toString() {
        return "BookCatalogResInfo{" +
                "resourceType=" + resourceType +
                ", resourceName='" + resourceName + '\'' +
                ", resourceId=" + resourceId +
                ", resourceVersion=" + resourceVersion +
                '}';
    }
}
