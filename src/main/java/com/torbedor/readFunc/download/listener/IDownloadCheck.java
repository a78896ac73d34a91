package com.torbedor.readFunc.download.listener;

/**
 * Groups two checks that decide whether a download is still needed: per file, and per book.
 */
public interface IDownloadCheck {

    interface FileCheck {

        boolean needToDownload(String path, int fileType);

    }

    interface BookCheck {

        boolean needToDownload(int downLoadType);

        /**
         * 被动下载：进行中，继续下载时是否需要缴费
         */
        boolean continueFee(int downLoadType);

    }
}
