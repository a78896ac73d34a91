/*
 * Small Parcelable holding a status, a book id and a type. bookId is read from the JSON key
 * "book_id", while the other two fields map by their own names.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class RelateResource implements Parcelable {

    public int status;
    @JSONField(name = "book_id")
    public int bookId;
    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three ints are written in the order the Parcel constructor reads them. Changing this
        // order would swap status, bookId and type on the receiving side.
        dest.writeInt(this.status);
        dest.writeInt(this.bookId);
        dest.writeInt(this.type);
    }

    public RelateResource() {
    }

    /**
     * Reads status, bookId and type in the same order writeToParcel writes them.
     */
    protected RelateResource(Parcel in) {
        this.status = in.readInt();
        this.bookId = in.readInt();
        this.type = in.readInt();
    }

    /**
     * CREATOR is the static field the Android Parcel framework uses to rebuild RelateResource
     * objects and their arrays.
     */
    public static final Creator<RelateResource> CREATOR = new Creator<RelateResource>() {
        @Override
        public RelateResource createFromParcel(Parcel source) {
            return new RelateResource(source);
        }

        @Override
        public RelateResource[] newArray(int size) {
            return new RelateResource[size];
        }
    };

    @Override
    public String toString() {
        return "RelateResource{" +
                "status=" + status +
                ", bookId=" + bookId +
                ", type=" + type +
                '}';
    }
}
