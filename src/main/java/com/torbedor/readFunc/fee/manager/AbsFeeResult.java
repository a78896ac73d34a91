package com.torbedor.readFunc.fee.manager;

/**
 * 收费结果类，保存收费结果以及失败原因
 */
public abstract class  AbsFeeResult {
	AbsFeeDownInfo mDownloadInfo;
	String mOrderUrl;
	String mOrderUrlData;
	String mFeeIntentKey;
	FeeStatus mFeeStatus;
	/**
	 * Stays UNKNOWN until set, even when the result is a success.
	 */
	FailReason mFailReason = FailReason.UNKNOWN;

	public enum FailReason {
		FEE_API_FETCH_ERR,
		FEE_PROTOCOL_PARSE_ERR,
		FEE_NOT_ENOUGH,
		FEE_NEED_FRONT,
		FEE_CANCEL,
		FEE_ORDER_FAIL,
		FEE_ORDER_CHANGE_DOWNLOAD,
		UNKNOWN,
	};

	public enum FeeStatus {
		SUCCESS,
		ORDER,
		FAIL
	};

    /**
     * 收费结果构造函数
     * @param status 收费状态（成功，订阅，失败）
     */
	public AbsFeeResult(FeeStatus status) {
		mFeeStatus = status;
	}

    /**
     * 判断是否成功
     * @return true：成功，false：未成功
     */
	public boolean isSuccess() {
		// Calling equals on the constant makes a null status return false instead of throwing.
		return FeeStatus.SUCCESS.equals(mFeeStatus);
	}

    /**
     * 判断是否失败
     * @return true：失败，false：未失败
     */
	public boolean isFailed() {
		// ORDER status counts as neither success nor failure; read getFeeStatus to detect it.
		return FeeStatus.FAIL.equals(mFeeStatus);
	}

    /**
     * 获取收费状态
     * @return 收费状态
     */
	public FeeStatus getFeeStatus() {
		return mFeeStatus;
	}

    /**
     * 获取失败原因
     * @return 失败原因
     */
	public FailReason getFailReason() {
		return mFailReason;
	}

    /**
     * 设置失败原因
     * @param reason 失败原因
     */
	public void setFailReason(FailReason reason) {
		mFailReason = reason;
	}

    /**
     * 获取下载链接
     * @return 下载链接，没有时返回null
     */
	public String getDownLoadUrl() {
		// Returns null when no download info has been set.
		return mDownloadInfo == null ? null : mDownloadInfo.getDownloadUrl();
	}

    /**
     * 设置下载类
     * @param info 下载类
     */
	public void setDownloadInfo(AbsFeeDownInfo info) {
		mDownloadInfo = info;
	}

    /**
     * 获取下载类
     * @return 下载类
     */
	public AbsFeeDownInfo getDownloadInfo() {
		return mDownloadInfo;
	}

    /**
     * 判断是否有订阅链接
     * @return true：有，false：没有
     */
	public boolean hasOrderUrl() {
		// An empty string counts as no order URL.
		return mOrderUrl != null && !mOrderUrl.isEmpty();
	}

    /**
     * 获取订阅链接
     * @return 订阅链接
     */
	public String getOrderUrl() {
		return mOrderUrl;
	}

    /**
     * 设置订阅链接
     * @param orderUrl 订阅链接
     */
	public void setOrderUrl(String orderUrl) {
		mOrderUrl = orderUrl;
	}

    /**
     * 获取订阅链接数据
     */
	public String getOrderUrlData() {
		return mOrderUrlData;
	}

    /**
     * 设置订阅链接数据
     * @param data orderdata
     */
	public void setOrderUrlData(String data) {
		mOrderUrlData = data;
	}

    /**
     * 设置收费状态
     * @param status status
     */
	public void setFeeStatus(FeeStatus status) {
		mFeeStatus = status;
	}

    /**
     * 设置收费关键字
     * @param key key
     */
	public void setFeeIntentKey(String key) {
		mFeeIntentKey = key;
	}

    /**
     * 获取收费关键字
     * @return fee keys
     */
	public String getFeeIntentKey() {
		return mFeeIntentKey;
	}
}
