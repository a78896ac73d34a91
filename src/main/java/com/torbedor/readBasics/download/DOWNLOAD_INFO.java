/*
 * Serializable state of one file download: target path, URL, optional working file, byte counters,
 * status and percentage. The constructor either resumes from the working file's existing size or
 * starts at zero and deletes that file. Progress comes in two scales: createProgress gives a
 * percentage capped at 99.0, and the download-progress methods give a fraction from 0 to 1.
 */
package com.torbedor.readBasics.download;

import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readBasics.utils.tools.LocaleFormatUtil;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;

public class DOWNLOAD_INFO implements Serializable {
    private static final long serialVersionUID = -7571718977005301947L;

    public String filePathName = "";// 文件名
    public boolean isRange, isCreateTmp;
    public String mDownloadURL;
    public String mTmpFilePath;

    public long downloadSize, fileTotalSize, fileCurrSize;
    public int downloadStatus;

    public double mPercentage;

    private static final DecimalFormat DFormat = LocaleFormatUtil.createDecimalFormatByUSLocale("0.0");

    public DOWNLOAD_INFO(String path, String downloadURL, int totalSize, boolean isRange, boolean isCreateTmp) {
        this.isRange = isRange;
        this.isCreateTmp = isCreateTmp;
        mDownloadURL = downloadURL;
        filePathName = path;
        fileTotalSize = totalSize;
        downloadStatus = 0;
        // With isCreateTmp the data goes to the path plus ".tmp". Otherwise the working file is
        // the target itself.
        mTmpFilePath = this.isCreateTmp ? createTmpPathName(filePathName) : filePathName;
        if (this.isRange) {
            // When resuming, the bytes already on disk become both the current and the downloaded
            // size.
            fileCurrSize = downloadSize = (int) FILE.getSize(mTmpFilePath);
            mPercentage = createProgress(fileTotalSize, fileCurrSize);
        } else {
            mPercentage = fileCurrSize = downloadSize = 0;
            FILE.delete(mTmpFilePath);
        }
    }

    public void reset() {
        fileCurrSize = downloadSize = fileTotalSize = downloadStatus = 0;
        mPercentage = 0;
        // Deletes both the target and the working file and ignores any exception. Without a temp
        // file both paths name the same file.
        try {
            File file = new File(filePathName);
            File tmpFile = new File(mTmpFilePath);
            file.delete();
            tmpFile.delete();
        } catch (Exception e) {

        }
    }

    public double getDownloadProgress() {
        // A finished download reports exactly 1, whatever the byte counters hold.
        if(downloadStatus == Download.STATUS_FINISH) return 1;
        return createDownloadProgress(fileTotalSize, downloadSize);
    }

    public static double createProgress(long fileTotalSize, long currSize) {
        return createProgress(null, fileTotalSize, currSize);
    }


    public static double createProgress(DOWNLOAD_INFO downloadInfo, long fileTotalSize, long currSize) {
        double progress;
        if(fileTotalSize == 0) {
            progress = 0;
        } else {
            double tmp = (double) currSize / fileTotalSize;
            // Example: 1023 of 1024 bytes gives 0.999, which is capped to 0.99 and so gives 99.0;
            // 512 of 1024 gives 50.0.
            if(tmp >= 0.99) tmp = 0.99;
            progress = tmp * 100;
        }

        try {
            // Rounds with the US-locale pattern "0.0" so that the decimal point parses back; if
            // parsing fails, the result is 0.
            progress = Double.parseDouble((DFormat.format(progress)));
        } catch (Exception e) {
            e.printStackTrace();
            progress = 0;
        }
        return progress;
    }

    public static double createDownloadProgress(long fileTotalSize, long currSize) {
        double progress;
        if(fileTotalSize == 0) {
            progress = 0;
        } else {
            double tmp = (double) currSize / fileTotalSize;
            // Example: 300 of 200 bytes gives 1.5, which is capped to 1. A zero total gives 0
            // instead of dividing by zero.
            if(tmp >= 1) tmp = 1;
            progress = tmp;
        }
        return progress;
    }

    public static String createTmpPathName(String filePathName) {
        return filePathName + ".tmp";
    }
}
