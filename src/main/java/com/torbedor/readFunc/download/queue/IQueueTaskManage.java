package com.torbedor.readFunc.download.queue;

import com.torbedor.readFunc.download.task.AbsTask;
import com.torbedor.readFunc.download.task.ITaskMatch;

import java.util.Comparator;

/**
 * Task operations here act on the queue for one QueueType. Keys are looked up only within that
 * queue.
 */
public interface IQueueTaskManage {
	/**
	 * 队列排序器
	 */
	interface IQueueSort<T> extends Comparator<T> {
		/**
		 * The entry stored here is the target the comparator measures distance from.
		 */
		void setPriorityTask(T entry);

		/**
		 * Null means there is no target, and getNext then keeps the queue's insertion order.
		 */
		T getPriorityTask();
	}

	/**
	 * 队列忙处理器
	 */
	interface IQueueBusy {
		/**
		 * 指示队列类型是否遵守队列限制
		 */
		boolean isWaitForBusy(QueueType type);
	}

	/**
	 * 重置队列执行上限
	 *
	 * @param type 队列类型
	 * @param num  最大执行上限
	 */
	void setMaxExecNum(QueueType type, int num);

	/**
	 * 获取队列执行上限
	 *
	 * @param type 队列类型
	 */
	int getMaxExecNum(QueueType type);


	/**
	 * 获取类型队列忙碌状态
	 *
	 * @param type 类型队列
	 * @return true 忙碌状态
	 */
	boolean isBusy(QueueType type);


	/**
	 * Returns null when the type has no queue or the key is absent from that type's queue.
	 */
	AbsTask get(QueueType type, String key);

	/**
	 * @param type 队列类型
	 * @return 返回一个未在工作中的下载任务
	 */
	AbsTask getNext(QueueType type);

	/**
	 * 开始任务类型队列中的下一个等待任务
	 */
	void startNextWaitingDownload(QueueType type);


	/**
	 * 更改类型队列中对应任务状态,根据任务的状态进行启始下载与暂停下载操作
	 *
	 * @param queueType 队列类型
	 * @param key       任务Key值
	 */
	void changeStatus(QueueType queueType, String key);

	/**
	 * 获取类型队列总任务数
	 */
	int getTaskCount(QueueType type);


	/**
	 * 获取类型队列执行中任务数
	 */
	int getRunTaskCount(QueueType type);


	/**
	 * 获取类型队列工作中的任务数
	 */
	int getWorkingTaskCount(QueueType type);

	/**
	 * 取消全部队列任务
	 */
	void cancelAllTask(QueueType type);


	/**
	 * 删除全部队列任务
	 */
	void removeAllTask(QueueType type);

	/**
	 * 暂停所有未暂停且未完成的任务
	 */
	void pauseAllTask(QueueType type);

	/**
	 * 指示任务队列中是否包含指定任务
	 *
	 * @param type 队列类型
	 * @param key  任务Key
	 */
	boolean contains(QueueType type, String key);

	/**
	 * 移除所有等待中的任务
	 *
	 * @param type 任务类型
	 */
	void clearWaiting(QueueType type);

	/**
	 * 移除等待中的下载任务
	 *
	 * @param type 任务类型
	 * @param key  任务key
	 */
	void clearWaiting(QueueType type, String key);

	/**
	 * 匹配移除等待任务
	 */
	void clearWaiting(QueueType type, ITaskMatch match);
}
