package com.torbedor.readFunc.chap;

/**
 * Plain data holder. Each text field stays null until the parser sets it.
 */
public class MagicPeriodical{
	/**
	 * 书id
	 */
	public String mBookId;
	/**
	 * <p>
	 * 名称
	 */
	public String mName;
	/**
	 * displayName
	 */
	public String mDisplayName;
	/**
	 * <p>
	 * 期id
	 */
	public String mVId;
	/**
	 * <p>
	 * 发布时间
	 */
	public String mPeriodicalDate;
	/**
	 * <p>
	 * 封面url
	 */
	public String mCoverURL;

	/**
	 * <p>
	 * 是否是最新期
	 */
	public boolean isNews;
	

}
