/*
 * Bit flags, each a distinct power of two, so they combine with | and are tested with &.
 */
package com.torbedor.readFunc.download.node;

public class DownloadFlag {
	public static final int DOWNLOAD_FLAG_CHAP = 1;
	public static final int DOWNLOAD_FLAG_HEAD = 2;
	public static final int DOWNLOAD_FLAG_TOKEN = 4;
	public static final int DOWNLOAD_FLAG_FULL = 8;
	public static final int DOWNLOAD_FLAG_PACK = 16;
	public static final int DOWNLOAD_FLAG_PACK_CHAP = 32;
	public static final int DOWNLOAD_FLAG_PACK_TOKEN = 64;
	public static final int DOWNLOAD_FLAG_PUB_RES = 128;
	public static final int DOWNLOAD_FLAG_CHAP_LIST = 256;
	/**
	 * Combines the head, public-resource and chapter-list bits: 2 | 128 | 256 = 386.
	 */
	public static final int DOWNLOAD_FLAG_PER_RES = (DOWNLOAD_FLAG_HEAD | DOWNLOAD_FLAG_PUB_RES | DOWNLOAD_FLAG_CHAP_LIST);
}
