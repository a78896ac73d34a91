/*
 * Links an e-book to an audiobook: audio book and chapter ids, a start flag, a relation id, an
 * audio type and an extra JSON string. It is filled from JSON and passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same six fields in the same
 * order, which any new field must keep.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 电子书关联听书
 */
@SuppressWarnings("WeakerAccess")
public class TwsInfo implements Parcelable {

    @JSONField(name = "audio_book_id")
    public int audioId;
    @JSONField(name = "audio_chapter_id")
    public int chapterId;
    /**
     * enterTws is read from the JSON key "start_tws", so the Java name does not match the key.
     */
    @JSONField(name = "start_tws")
    public boolean enterTws;

    //听书书籍id
    @JSONField(name = "relation_book_id")
    public String mRelationBookId;
    //听书类型
    @JSONField(name = "audio_audio_type")
    public int mAudioType;
    //额外所需参数
    @JSONField(name = "ext_json")
    public String mExtJson;

    public TwsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.audioId);
        dest.writeInt(this.chapterId);
        // The boolean is stored as one byte, 1 or 0. The Parcel constructor treats any nonzero
        // byte as true.
        dest.writeByte((byte) (this.enterTws ? 1 : 0));
        dest.writeString(this.mRelationBookId);
        dest.writeInt(this.mAudioType);
        dest.writeString(this.mExtJson);
    }

    /**
     * Reads the fields in the order writeToParcel writes them: two ints, a byte flag, a string, an
     * int, then a string.
     */
    protected TwsInfo(Parcel in) {
        this.audioId = in.readInt();
        this.chapterId = in.readInt();
        this.enterTws = in.readByte() != 0;
        this.mRelationBookId = in.readString();
        this.mAudioType = in.readInt();
        this.mExtJson = in.readString();
    }

    /**
     * CREATOR is the static field the Android Parcel framework looks up to rebuild TwsInfo objects
     * and their arrays.
     */
    public static final Parcelable.Creator<TwsInfo> CREATOR = new Parcelable.Creator<TwsInfo>() {
        @Override
        public TwsInfo createFromParcel(Parcel in) {
            return new TwsInfo(in);
        }

        @Override
        public TwsInfo[] newArray(int size) {
            return new TwsInfo[size];
        }
    };

    @Override
    public String toString() {
        // In this output mExtJson appears under the label mDetailDataJson, and the relation id and
        // audio type appear without their m prefixes.
        return "TwsInfo{" +
                "audioId=" + audioId +
                ", chapterId=" + chapterId +
                ", enterTws=" + enterTws +
                ", relationBookId=" + mRelationBookId +
                ", audioType=" + mAudioType +
                ", mDetailDataJson=" + mExtJson +
                '}';
    }
}
