/*
 * Resource download callbacks reporting only completion or failure with a reason, with no status
 * update hook.
 */
package com.torbedor.readFunc.download.listener;

import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.task.TaskFailReason;

public interface ResDownListener{
	
	public void onFinish(DownNodeBase downNode);
	
	public void onError(TaskFailReason errcode, DownNodeBase downNode);

}
