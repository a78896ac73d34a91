/*
 * Fee request parameters kept as strings, defaulting to book "0", chapter "0" and a count of one.
 */
package com.torbedor.readFunc.fee.base;

import com.torbedor.readFunc.download.node.DownNodeBase;

import java.util.Map;

public abstract class IFeeParam<T extends DownNodeBase> {
    public T downNode;
    public String mBookId = "0";
    public String mChapterId = "0";
    public String mChapterCount = "1";
    public Map<String, String> extMap = null;
}
