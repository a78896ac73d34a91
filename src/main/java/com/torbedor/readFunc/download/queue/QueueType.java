package com.torbedor.readFunc.download.queue;

/**
 * @ClassName: QueueType
 * @Description: 任务队列类型
 */

public enum QueueType {
	/**
	 * 普通下载的章节队列->章节有序下载
	 */
	NORMAL_CHAP,
	/**
	 * 缓存下载的章节队列
	 */
	CACHE_CHAP,
	/**
	 * 书籍下载的书籍队列->书籍任意顺序下载
	 */
	PACK_CHAP,
	/**
	 * 章节加密下载
	 */
	FULL,
}
