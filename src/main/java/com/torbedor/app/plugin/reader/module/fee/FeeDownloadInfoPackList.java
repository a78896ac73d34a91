/*
 * Adapts a parsed ChapPackDownloadInfo response to the AbsFeeDownInfoPackList interface. The end
 * flag and emptiness are read from the inherited downloadInfos body, while maxChapId and the batch
 * API URL come only from their setters. The chapter list is converted once into the interface's
 * own entry type and cached.
 */
package com.torbedor.app.plugin.reader.module.fee;

import com.torbedor.app.plugin.reader.module.fee.bean.ChapPackDownloadInfo;
import com.torbedor.readFunc.fee.manager.AbsFeeDownInfoPackList;

import java.util.ArrayList;
import java.util.List;

public class FeeDownloadInfoPackList extends ChapPackDownloadInfo implements AbsFeeDownInfoPackList {
    private int maxChapId;
    private String downloadAPIUrl;
    private List<AbsFeeDownInfoPackList.ChapDownloadInfo> downloadList;

    @Override
    public boolean isEnd() {
        // False when the body is missing; true only when the parsed body has end set.
        return downloadInfos != null && downloadInfos.end;
    }

    @Override
    public boolean isDownloadListEmpty() {
        return downloadInfos == null || downloadInfos.chapDownInfoList == null || downloadInfos.chapDownInfoList.isEmpty();
    }

    @Override
    public int getMaxChapId() {
        return maxChapId;
    }

    public void setMaxChapId(int maxChapId) {
        this.maxChapId = maxChapId;
    }

    @Override
    public String getBatchDownloadAPIUrl() {
        return downloadAPIUrl;
    }

    public void setBatchDownloadAPIUrl(String downloadAPIUrl) {
        this.downloadAPIUrl = downloadAPIUrl;
    }

    @Override
    public List<AbsFeeDownInfoPackList.ChapDownloadInfo> getChapDownList() {
        // Built on the first call and cached, so later changes to downloadInfos are not reflected.
        // A null downloadInfos or chapDownInfoList throws NullPointerException in the loop, so
        // check isDownloadListEmpty before calling.
        if (downloadList == null) {
            downloadList = new ArrayList<>();
            for (ChapPackDownloadInfo.ChapDownloadInfo info : downloadInfos.chapDownInfoList) {
                downloadList.add(new AbsFeeDownInfoPackList.ChapDownloadInfo(info.chapterId, info.url));
            }
        }
        return downloadList;
    }
}
