/*
 * Callback contract for book downloads: completion, failure with a reason, and integer status
 * changes, each given the node.
 */
package com.torbedor.readFunc.download.listener;

import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.task.TaskFailReason;

public interface BookDownListener {

	public void onFinish(DownNodeBase downNode);
	
	public void onError(TaskFailReason errcode, DownNodeBase downNode);

    void onStatusUpdate(int status, DownNodeBase downNode);
	
}
