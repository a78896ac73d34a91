/*
 * Orders task entries by distance from the priority task's chapter: chapters at or after the
 * target come first, nearest first, and earlier or cached chapters come last.
 */
package com.torbedor.readFunc.download.queue;

import com.torbedor.readFunc.download.task.AbsTask;

import java.util.Map;

/**
 * @ClassName: DefaultQueueSorter
 * @Description: 默认的排序器
 */
public class DefaultQueueSorter extends AbsQueueSorter {
	@Override
	public int compare(Map.Entry<String, AbsTask> o1, Map.Entry<String, AbsTask> o2) {
		Map.Entry<String, AbsTask> priorityTask = getPriorityTask();
		int targetChapId = priorityTask.getValue().getDownNode().getChapId();
		int chapId1 = (o1.getValue().getDownNode().isCacheDownload() ? -100000 : 0) + o1.getValue().getDownNode().getChapId();
		int chapId2 = (o2.getValue().getDownNode().isCacheDownload() ? -100000 : 0) + o2.getValue().getDownNode().getChapId();

		//计算距离
		int dist1 = targetChapId - chapId1;
		int dist2 = targetChapId - chapId2;
		//目标章节之前的任务排在目标章节之后的任务后面
		dist1 = dist1 > 0 ? 1000000 + dist1 : dist1;
		dist2 = dist2 > 0 ? 1000000 + dist2 : dist2;

		return Math.abs(dist1) - Math.abs(dist2);
	}
}
