/*
 * Holds a download URL set at construction; subclasses supply the book name and getEpubPreResUrl's
 * value.
 */
package com.torbedor.readFunc.fee.manager;

public abstract class AbsFeeDownInfo {
	protected String mDownloadUrl;

	public AbsFeeDownInfo(String aDownloadUrl) {
		mDownloadUrl = aDownloadUrl;
	}

	public String getDownloadUrl() {
		return mDownloadUrl;
	}

	public abstract String getEpubPreResUrl();

	public abstract String getBookName();
}
