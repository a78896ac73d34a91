package com.torbedor.readFunc.download.listener;

import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodePackage;
import com.torbedor.readFunc.download.task.TaskFailReason;

/**
 * Package download listener, separate from BookDownListener, with range progress and a
 * header-finished callback.
 */
public interface PackageDownListener{
	
	/**
	 * Progress report: the range's start, end and current chapter, and the percent done of the
	 * range.
	 */
	public void updata(DownNodePackage downNode, int startChapId, int endChapId, int curtChapId,
			float percent);
	
	public void onFinish(DownNodePackage downNode);
	
	public void onError(TaskFailReason errcode, DownNodePackage downNode);
	
	public void onHeadFinish(DownNodeBase downNode);

}
