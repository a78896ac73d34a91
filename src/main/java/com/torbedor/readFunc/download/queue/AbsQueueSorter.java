/*
 * Holds the single priority entry that a concrete comparator reads while sorting; the queue
 * manager stores it through setPriorityTask and compare reads it back.
 */
package com.torbedor.readFunc.download.queue;

import com.torbedor.readFunc.download.task.AbsTask;

import java.util.Map;

/**
 * @ClassName: AbsQueueSorter
 * @Description: 任务排序器抽象类
 */
public abstract class AbsQueueSorter implements IQueueTaskManage.IQueueSort<Map.Entry<String, AbsTask>> {
	/**
	 * 优先下载的任务
	 */
	private Map.Entry<String, AbsTask> mPriorityTask;

	@Override
	public Map.Entry<String, AbsTask> getPriorityTask() {
		return mPriorityTask;
	}


	@Override
	public void setPriorityTask(Map.Entry<String, AbsTask> priorityTask) {
		this.mPriorityTask = priorityTask;
	}
}
