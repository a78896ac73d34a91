package com.torbedor.readFunc.download.listener;

import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodePackage;
import com.torbedor.readFunc.download.task.TaskFailReason;

/**
 * Package download listener, separate from BookDownListener, with per-file progress and a
 * header-finished callback.
 */
public interface PackageDownListener{
	
	/**
	 * Progress report: file downloadFileIndex of downloadFileCount, that file's size, and an
	 * overall float progress value.
	 */
	public void updata(DownNodePackage downNode, int downloadFileIndex, int downloadFileCount, int downloadFileSize,
			float downloadProgress);
	
	public void onFinish(DownNodePackage downNode);
	
	public void onError(TaskFailReason errcode, DownNodePackage downNode);
	
	public void onHeadFinish(DownNodeBase downNode);

}
