/*
 * Subclasses report a download URL, book id and highest chapter id.
 */
package com.torbedor.readFunc.fee.manager;

public abstract class AbsFeeDownInfoPack {
	public abstract String getDownloadUrl();

	public abstract int getBookId();

	public abstract int getMaxChapId();
}
