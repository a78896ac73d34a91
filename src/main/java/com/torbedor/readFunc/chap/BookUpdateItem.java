/*
 * Holds one book's update record: its id, update kind, maximum id, and optional named integer
 * parameters in a map created on first add.
 */
package com.torbedor.readFunc.chap;

import java.util.HashMap;
import java.util.Map;

public class BookUpdateItem {
	public static final String BOOK_UPDATE_KEY_MAGIC_ID = "magicId";

	public int mBookId;
	public UpdateType mUpdateType;
	public int mMaxId;
	private Map<String, Integer> mParams;

	public void add(String k, Integer v) {
		if (mParams == null)
			mParams = new HashMap<String, Integer>();
		mParams.put(k, v);
	}

	/**
	 * Returns -1 when no map exists yet, the key is absent, or its stored value is null.
	 */
	public int get(String key) {
		if (mParams == null || mParams.isEmpty())
			return -1;
		Integer value = mParams.get(key);
		return value == null ? -1 : value;
	}

	public enum UpdateType {
		EBK3, MAGIC;
	}
}
