/*
 * Sequential status codes 0 to 7. Unlike DownloadFlag they are not powers of two, so they are
 * compared for equality and not combined.
 */
package com.torbedor.readFunc.download.node;

public class DownloadStatus {
	public static final int STATUS_START = 0;//开始状态
	public static final int STATUS_PAUSE = 1;//下载暂停状态
	public static final int STATUS_WAIT = 2;//等待状态
	public static final int STATUS_STOP = 3;//停止状态
	public static final int STATUS_RECV = 4;//接受数据
	public static final int STATUS_RECV_FILE_SIZE = 5;//接受文件大小
	public static final int STATUS_RECV_TOKEN_DATA = 6;//接受token数据
	public static final int STATUS_RECV_PACK_HEAD = 7;//接受包头
}
