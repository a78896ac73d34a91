package com.torbedor.readFunc.fee.manager;

import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodePackage;

import java.util.Map;

/**
 * 抽象收费类，描述一次收费请求
 */
public abstract class AbsFeeIntent<T> {
	/**
	 * Raw listener type; it may be null, so check it before every call.
	 */
	IFeeResultListener callback;
	T downIntent;
	int bookId;
	int chapId;
	int chapCount;
	String feeUrl;
	FeeType type;
	boolean frontFee;
	boolean autoFee;
	boolean fromDownload;
	Map<String, String> extMap;

	public enum FeeType {
		CHAP,
		BOOK,
		PACK
	};

    /**
     * 构造收费类（整本或者整本图书包）
     *
	 * @param type 收费类型
	 * @param isFromDownload 是否是操作来自于下载
	 * @param bookId 书籍id
	 * @param callback 收费回调，可为空
	 */
	public AbsFeeIntent(FeeType type, boolean isFromDownload, int bookId,
						IFeeResultListener callback) {
		this.type = type;
		this.bookId = bookId;
		this.callback = callback;
		this.fromDownload = isFromDownload;
		// Whole-book and pack intents default to front fee; autoFee stays false and chapId,
		// chapCount stay 0.
		frontFee = true;
	}

    /**
     * 构造收费类（单章）
     *
	 * @param type 收费类型
	 * @param isFromDownload 是否是操作来自于下载
	 * @param bookId 书籍id
	 * @param chapId 章节id
	 * @param callback 收费回调，可为空
	 */
	public AbsFeeIntent(FeeType type, boolean isFromDownload, int bookId, int chapId,
						IFeeResultListener callback) {
		// Chains to the book constructor, so frontFee is true here as well.
		this(type, isFromDownload, bookId, callback);
		this.chapId = chapId;
	}

    /**
     * 构造收费类（章节包）
     *
	 * @param type 收费类型
	 * @param isFromDownload 是否是操作来自于下载
	 * @param bookId 书籍id
	 * @param chapId 章节id
	 * @param chapCount 章节数
	 * @param callback 收费回调，可为空
	 */
	public AbsFeeIntent(FeeType type, boolean isFromDownload, int bookId, int chapId, int chapCount,
						IFeeResultListener callback) {
		this(type, isFromDownload, bookId, chapId, callback);
		this.chapCount = chapCount;
	}

	/**
	 * Every intent built from a download node has fromDownload set to true, and its fee flags and
	 * URL are taken from the node.
	 */
	public AbsFeeIntent(DownNodeBase downNode, IFeeResultListener<DownNodeBase, ? extends AbsFeeResult> callback) {
		bookId = downNode.mBookId;
		this.callback = callback;
		fromDownload = true;
		frontFee = downNode.allowShowOrder();
		autoFee = downNode.isFeeByAutoOrder();
		feeUrl = downNode.getFeeUrl();
		// Unchecked cast: if T is not compatible with DownNodeBase, the error appears only where
		// getDownloadIntent's result is used.
		downIntent = (T)downNode;
		switch (downNode.mDownloadType) {
		case DOWNLOAD_TYPE_EBK3_FILE:
		case DOWNLOAD_TYPE_EPUB_FILE:
			type = FeeType.BOOK;
			break;
		case DOWNLOAD_TYPE_EBK3_PACKAGE:
		case DOWNLOAD_TYPE_EPUB_PACKAGE:
			// Package download types must be DownNodePackage instances, or this cast throws
			// ClassCastException.
			DownNodePackage node2 = (DownNodePackage)downNode;
			int startId = node2.getStartChapID();
			// Count is end minus start, e.g. start 10 and end 15 give 5.
			int count = node2.getEndChapID()-node2.getStartChapID();
			type = FeeType.PACK;
			chapId = startId;
			chapCount =count;
			break;
		case DOWNLOAD_TYPE_EBK3_CHAP:
		case DOWNLOAD_TYPE_EPUB_CHAP:
		case DOWNLOAD_TYPE_EBK3_CHAP_CACHE:
		case DOWNLOAD_TYPE_EPUB_CHAP_CACHE:
			chapId = downNode.getChapId();
			type = FeeType.CHAP;
			break;
		case DOWNLOAD_TYPE_EBK3_CHAP_CACHE_ZIP:
		case DOWNLOAD_TYPE_EPUB_CHAP_CACHE_ZIP:
			DownNodePackage node3 = (DownNodePackage)downNode;
			int startId1 = node3.getStartChapID();
			int count1 = node3.getEndChapID()-node3.getStartChapID();
			type = FeeType.PACK;
			chapId = startId1;
			chapCount =count1;
			break;
		default:
			// Other download types leave type null and chapId 0; getKey then throws
			// NullPointerException.
			break;
		}
	}

    /**
     * 判断是否进行前置收费
     * true：整本或者章节包中的单章需要进行进行前置收费
     * false：不需要，直接进行下载
     * @return true：需要，false：不需要
     */
	public boolean isFrontFee() {
		return frontFee;
	}

    /**
     * 获取是否是自动收费
     * @return true:if is
     */
	public boolean isAutoFee() {
		return autoFee;
	}

    /**
     * 设置是否是前置收费
     * @param frontFee true：需要，false：不需要
     */
	public void setFrontFee(boolean frontFee) {
		this.frontFee = frontFee;
	}

    /**
     * 设置收费扩展map
     * @param map map
     */
	public void setExtMap(Map<String, String> map) {
		extMap = map;
	}

    /**
     * 设置收费url
     * @param url fee url
     */
	public void setFeeUrl(String url) {
		feeUrl = url;
	}

    /**
     * 设置需要收费的下载类
     * @param intent download intent
     */
	public void setDownIntent(T intent) {
		downIntent = intent;
	}

    /**
     * 获取需要收费的下载类
     * @return download intent
     */
	public T getDownloadIntent() {
		return downIntent;
	}

    /**
     * 获取收费类型
     * @return FeeType
     */
	public FeeType getFeeType() {
		return type;
	}

    /**
     * 获取书籍id
     * @return book id
     */
	public int getBookId() {
		return bookId;
	}

    /**
     * 获取章节id
     * @return chapter id
     */
	public int getChapId() {
		return chapId;
	}

    /**
     * 获取章节包中的章节数
     * @return get chapter count
     */
	public int getChapCount() {
		return chapCount;
	}

    /**
     * 获取收费链接
     * @return get fee url
     */
	public String getFeeUrl() {
		return feeUrl;
	}

    /**
     * 获取key
     * @return get key
     */
	public String getKey() {
		// Intents with the same type, book, chapter and count get the same key, e.g.
		// "PACK|100|10|5" or "CHAP|100|7|0".
		return type.name() + "|" + bookId + "|" + chapId + "|" + chapCount;
	}
}
