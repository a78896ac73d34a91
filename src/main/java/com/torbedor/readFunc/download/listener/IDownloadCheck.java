/*
 * Groups two nested download decisions: one per path and chapter, one per chapter that also rules
 * on continuing fees.
 */
package com.torbedor.readFunc.download.listener;

public interface IDownloadCheck {

    interface FileCheck {

        boolean needToDownload(String path, int chapId);

    }

    interface BookCheck {

        boolean needToDownload(int chapId);

        /**
         * 被动下载：进行中，继续下载时是否需要缴费
         */
        boolean continueFee(int chapId);

    }
}
