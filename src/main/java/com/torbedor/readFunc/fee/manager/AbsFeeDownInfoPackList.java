/*
 * Describes a batch chapter download: a batch API URL, a list of chapter id and URL pairs, the
 * highest chapter id, and empty and end checks.
 */
package com.torbedor.readFunc.fee.manager;

import java.util.List;

public interface AbsFeeDownInfoPackList {
	public class ChapDownloadInfo {
		public int chapterId;
		public String url;

		public ChapDownloadInfo(int id, String u) {
			chapterId = id;
			url = u;
		}
	}

	public int getMaxChapId();

	public String getBatchDownloadAPIUrl();

	public List<ChapDownloadInfo> getChapDownList();

	public boolean isDownloadListEmpty();

	public boolean isEnd();
}
