/*
 * Single callback that receives either a periodical list result or an error, with its status and
 * message.
 */
package com.torbedor.readFunc.chap;

import java.util.ArrayList;

public interface IMagicPeriodicalCallBack {

	/**
	 * 快刊列表加载完成或出错时的回调
	 */
	void onCallBack(String statusCode, int bookId, MagicPeriodical newPeriodical, ArrayList<MagicPeriodical> items, boolean isLocal, String msg, boolean isNewer);
}
