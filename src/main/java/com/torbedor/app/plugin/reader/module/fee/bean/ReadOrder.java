/*
 * Combines a book's charging info, download info, catalog, fee screen data and chapter pack info.
 * The predicate methods read chargingInfo and downloadInfo to decide which fee view or hint to
 * show. Most of them return false when chargingInfo is null, but isFreeChapter returns true when
 * either object is null. Only action, chargingInfo, downloadInfo, bookCatalog and mChapPackInfo go
 * through the Parcel. After unparceling, mFeePreInfo and mPreReadValue are null and the two flags
 * are false.
 */
package com.torbedor.app.plugin.reader.module.fee.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.torbedor.utils.STR;

/**
 * 计费信息
 */
@SuppressWarnings("WeakerAccess")
public class ReadOrder implements Parcelable {

    @JSONField(name = "Action")
    public String action;
    @JSONField(name = "charging")
    public ChargingInfo chargingInfo;
    @JSONField(name = "download_info")
    public DownloadInfo downloadInfo;
    public BookCatalog bookCatalog;
    @JSONField(name = "tpl_info")
    public FeePreInfo mFeePreInfo;
    //是否主动设置了阅读器退出后跳转到书架页
    public boolean startBookShelfWhenClosed = false;
    //是否打开了语音朗读
    public boolean isOpenTTS = false;
    public ChapPackFeeInfo mChapPackInfo;//章节打包信息
    public String mPreReadValue;

    public ReadOrder() {
    }

    /**
     * Reads the five parceled fields in the order writeToParcel writes them. Each nested object is
     * rebuilt with its own class's class loader.
     */
    protected ReadOrder(Parcel in) {
        this.action = in.readString();
        this.chargingInfo = in.readParcelable(ChargingInfo.class.getClassLoader());
        this.downloadInfo = in.readParcelable(DownloadInfo.class.getClassLoader());
        this.bookCatalog = in.readParcelable(BookCatalog.class.getClassLoader());
        this.mChapPackInfo = in.readParcelable(ChapPackFeeInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeParcelable(this.chargingInfo, flags);
        dest.writeParcelable(this.downloadInfo, flags);
        dest.writeParcelable(this.bookCatalog, flags);
        dest.writeParcelable(this.mChapPackInfo, flags);
    }

    public static final Creator<ReadOrder> CREATOR = new Creator<ReadOrder>() {
        @Override
        public ReadOrder createFromParcel(Parcel source) {
            return new ReadOrder(source);
        }

        @Override
        public ReadOrder[] newArray(int size) {
            return new ReadOrder[size];
        }
    };

    //是否显示付费界面
    public boolean isShowChargeView() {
        // The last clause is equivalent to "not both VIP user and VIP book". For example, a VIP
        // user on a VIP book with a short balance gets false here, and isShowVipToast returns true
        // for that case. A null chargingInfo makes isFree false and then fails the null check, so
        // the result is false.
        return !isFree() && chargingInfo != null && !chargingInfo.isBalanceEnough()
                /*余额不足*/
                && (!chargingInfo.isVipUser() || chargingInfo.isVipUser() && !chargingInfo.isVipBook());
    }

    /**
     * The guide needs a non-free chapter, a non-VIP user, a VIP book and more than one item. With
     * totalCount 1 it returns false even when all the other conditions hold.
     */
    public boolean isShowVIPGuide(int totalCount) {
        return !isFree()
                /*不是免费章节*/
                && chargingInfo != null && !chargingInfo.isVipUser()
                /*用户不是VIP*/
                && chargingInfo.isVipBook()
                /*是VIP书籍*/
                && (totalCount > 1);
        /*总数大于1*/
    }

    //是否显示手动解锁
    public boolean isShowHandUnLockView(boolean isAutoOrder) {
        // Uses the same VIP clause as isShowChargeView but requires an enough balance and auto
        // ordering switched off. So for a given balance, at most one of the two views is chosen.
        return !isFree() && chargingInfo != null && chargingInfo.isBalanceEnough() && !isAutoOrder
                && (!chargingInfo.isVipUser() || chargingInfo.isVipUser() && !chargingInfo.isVipBook());
    }

    /**
     * A chapter counts as paid only when the price is nonzero, the book is not bought and
     * isReachFeeChapter accepts the index. A missing chargingInfo or downloadInfo is treated as
     * free.
     */
    public boolean isFreeChapter(int chapterIndex) {
        if (chargingInfo == null || downloadInfo == null) {
            return true;
        }
        //收费章节在这里
        return !(chargingInfo.price != 0 && !chargingInfo.isBuy() && chargingInfo.isReachFeeChapter(chapterIndex));
    }

    public boolean isFree() {
        if (chargingInfo == null || downloadInfo == null) {
            return false;
        }
        // Free requires both no pending charge and a non-empty downloadUrl according to
        // STR.isEmpty. For example, price 5, not bought, chapterId 10 and feeBeginChapter 8 gives
        // false. Unlike isFreeChapter, null objects give false here.
        return !(chargingInfo.price != 0 && !chargingInfo.isBuy() && downloadInfo.chapterId >= chargingInfo.feeBeginChapter)
                && !STR.isEmpty(downloadInfo.downloadUrl);
    }

    public boolean isEnough() {
        if (chargingInfo != null) {
            return chargingInfo.isBalanceEnough();
        }
        return false;
    }

    public boolean isInvalidBook() {
        if (chargingInfo != null) {
            return chargingInfo.isBookInValid();
        }
        return false;
    }

    public boolean isShowVipToast() {
        return chargingInfo != null && chargingInfo.isVipUser() && chargingInfo.isVipBook();
    }

}
