/*
 * Keeps one insertion-ordered map of tasks per queue type, keyed by task key, and drives each
 * task's start, wait, pause and cancel transitions while holding the lock on the singleton.
 * Per-type limits in mQueueExecLimits decide whether a started task runs at once or waits.
 * startDownload consults the optional busy handler and isBusy, and startNextWaitingDownload later
 * starts the earliest waiting task once a slot frees up. getNext orders candidates with the shared
 * sorter only after add or setPriorityTask has recorded a priority task. Lookups by key alone
 * search the chapter, cache, pack and full queues in that order.
 */
package com.torbedor.readFunc.download.queue;

import android.util.Log;

import com.torbedor.readFunc.download.task.AbsTask;
import com.torbedor.readFunc.download.task.IDownloadTaskManage;
import com.torbedor.readFunc.download.task.ITaskManage;
import com.torbedor.readFunc.download.task.ITaskMatch;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @ClassName: DownloadQueueMgr
 * @Description: 下载队列管理器
 */
public class DownloadQueueMgr implements ITaskManage, IDownloadTaskManage, IQueueTaskManage {
	/**
	 * 队列执行个数
	 */
	private Map<QueueType, Integer> mQueueExecLimits;
	/**
	 * 顺序下载章节队列
	 */
	private Map<String, AbsTask> mChapDownloadQueue;
	/**
	 * 整本下载队列
	 */
	private Map<String, AbsTask> mPackDownloadQueue;
	/**
	 * 缓存下载队列
	 */
	private Map<String, AbsTask> mCacheDownloadQueue;
	/**
	 * 加密下载队列
	 */
	private Map<String, AbsTask> mFullDownloadQueue;
	/**
	 * 排序器
	 */
	private IQueueTaskManage.IQueueSort<Map.Entry<String, AbsTask>> mSorter;
	/**
	 * 忙等待处理器
	 */
	private IQueueTaskManage.IQueueBusy mBusyHandler;

	/**
	 * Each of the four queue types starts with a limit of one, so getMaxExecNum finds a value for
	 * each of them; LinkedHashMap keeps insertion order, which startNextWaitingDownload and
	 * unsorted getNext use to pick the earliest added task.
	 */
	private DownloadQueueMgr() {
		mQueueExecLimits = new HashMap<>();
		mQueueExecLimits.put(QueueType.NORMAL_CHAP, 1);//默认只允许一个下载任务
		mQueueExecLimits.put(QueueType.CACHE_CHAP, 1);
		mQueueExecLimits.put(QueueType.PACK_CHAP, 1);
		mQueueExecLimits.put(QueueType.FULL, 1);

		mChapDownloadQueue = new LinkedHashMap<>();
		mPackDownloadQueue = new LinkedHashMap<>();
		mCacheDownloadQueue = new LinkedHashMap<>();
		mFullDownloadQueue = new LinkedHashMap<>();

		// The default sorter has no effect until a priority task is set, because getNext skips
		// sorting while getPriorityTask returns null.
		mSorter = new DefaultQueueSorter();
	}

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed instance
	 * to other threads.
	 */
	private static volatile DownloadQueueMgr sInstance = null;

	public static DownloadQueueMgr getInstance() {
		if (sInstance == null) {
			synchronized (DownloadQueueMgr.class) {
				if (sInstance == null) {
					sInstance = new DownloadQueueMgr();
				}
			}
		}
		return sInstance;
	}

	/**
	 * 设置队列调度器
	 */
	public void setTaskSorter(IQueueTaskManage.IQueueSort sorter) {
		// A null sorter makes getNext return tasks in insertion order and makes add and
		// setPriorityTask skip recording a priority.
		this.mSorter = sorter;
	}

	/**
	 * 忙碌状态处理，忙时等待，闲时立即执行
	 */
	public void setTaskBusyHandler(IQueueTaskManage.IQueueBusy queueBusy) {
		// While this is null, startDownload starts tasks immediately without consulting isBusy.
		this.mBusyHandler = queueBusy;
	}

	@Override
	public synchronized void clearWaiting(QueueType type) {
		// Delegates to the matcher overload with a match-all filter, so only the isTaskWaiting
		// check decides removal.
		clearWaiting(type, new ITaskMatch() {
			@Override
			public boolean isMatch(AbsTask task) {
				return true;
			}
		});
	}


	@Override
	public synchronized void clearWaiting(QueueType type, String key) {
		Map<String, AbsTask> queue = getQueue(type);
		if (queue == null) {
			return;
		}
		AbsTask task = queue.get(key);
		// Only a task reporting isTaskWaiting is removed; a running or paused task under this key
		// stays queued.
		if (task != null && task.isTaskWaiting()) {
			Log.e("Download", "Queue clearWaiting::" + task);
			queue.remove(key);
		}
	}

	@Override
	public synchronized void clearWaiting(QueueType type, ITaskMatch match) {
		Map<String, AbsTask> queue = getQueue(type);
		if (queue == null) {
			return;
		}
		// Removal goes through the iterator so entries can be dropped during the walk without a
		// ConcurrentModificationException.
		for (Iterator<Map.Entry<String, AbsTask>> iterator = queue.entrySet().iterator(); iterator.hasNext(); ) {
			Map.Entry<String, AbsTask> entry = iterator.next();
			AbsTask task = entry.getValue();
			if (task != null && task.isTaskWaiting() && match.isMatch(task)) {
				Log.e("Download", "Queue clearWaiting::" + task);
				iterator.remove();
			}
		}
	}


	@Override
	public synchronized AbsTask get(String key) {
		return findTask(key);
	}

	@Override
	public synchronized AbsTask get(QueueType type, String key) {
		Map<String, AbsTask> queue = getQueue(type);
		if (queue == null) {
			return null;
		}
		return queue.get(key);
	}

	@Override
	public synchronized AbsTask getNext(QueueType type) {
		Map<String, AbsTask> queue = getQueue(type);
		if (queue == null) {
			return null;
		}

		Collection<Map.Entry<String, AbsTask>> entrys;
		// With no sorter or no priority entry, iteration follows insertion order; otherwise a copy
		// of the entries is sorted, so the map itself keeps its order.
		if (mSorter == null || mSorter.getPriorityTask() == null) {
			entrys = queue.entrySet();
		} else {
			ArrayList<Map.Entry<String, AbsTask>> sortList = new ArrayList<Map.Entry<String, AbsTask>>(queue.entrySet());
			entrys = sortList;
			Collections.sort(sortList, mSorter);
		}
		for (Map.Entry<String, AbsTask> entry : entrys) {
			AbsTask task = entry.getValue();
			// Returns the first entry not reported working, so with the default sorter and target
			// chapter 10, an idle chapter 11 is picked before an idle chapter 9; null when the
			// queue is empty or every task is working.
			if (task != null && !task.isTaskWorking()) {
				return task;
			}
		}
		return null;
	}

	@Override
	public synchronized void startNextWaitingDownload(QueueType type) {
		// Only running tasks fill slots here, not waiting ones; with limit 1 and one running task,
		// nothing starts.
		int nWorkNum = getRunTaskCount(type);
		int nExecCount = getMaxExecNum(type);
		if (nWorkNum >= nExecCount) {
			return;
		}

		Map<String, AbsTask> queue = getQueue(type);
		if (queue != null) {
			// Starts at most one task, the earliest inserted one whose isDownloadWaiting is true;
			// further free slots need further calls.
			for (String k : queue.keySet()) {
				AbsTask task = queue.get(k);
				if (task != null && task.isDownloadWaiting()) {
					task.start();
					Log.e("Download", "Queue startNextWaitingDownload::" + task);
					break;
				}
			}
		}
	}

	@Override
	public synchronized void changeStatus(QueueType type, String key) {
		Map<String, AbsTask> queue = getQueue(type);
		if (queue == null) {
			return;
		}
		AbsTask task = queue.get(key);
		if (task == null) {
			return;
		}
		Log.e("Download", "Queue changeStatus::" + task);
		// Acts as a toggle: running or waiting tasks pause, a paused task resumes, going to
		// waiting if running tasks already fill the limit; tasks in any other state are left as
		// they are.
		if (task.isDownloadRuning() || task.isDownloadWaiting()) {
			task.pause();
		} else if (task.isDownloadPause()) {
			int runCount = getRunTaskCount(type);
			int limitCount = getMaxExecNum(type);
			if (runCount >= limitCount) {
				task.waiting();
			} else {
				task.start();
			}
		}
	}

	@Override
	public synchronized int getTaskCount(QueueType type) {
		Map<String, AbsTask> queue = getQueue(type);
		return queue != null ? queue.size() : 0;
	}

	/**
	 * Counts tasks whose isDownloadRuning is true; the start paths and the FULL branch of isBusy
	 * compare this count with the limit.
	 */
	@Override
	public synchronized int getRunTaskCount(QueueType type) {
		int nRet = 0;
		Map<String, AbsTask> queue = getQueue(type);
		if (queue != null) {
			for (String k : queue.keySet()) {
				AbsTask task = queue.get(k);
				if (task != null && task.isDownloadRuning()) {
					nRet++;
				}
			}
		}
		return nRet;
	}

	/**
	 * Counts tasks whose isTaskWorking is true, the broader check that isBusy uses for non-FULL
	 * queues.
	 */
	@Override
	public synchronized int getWorkingTaskCount(QueueType type) {
		int nRet = 0;
		Map<String, AbsTask> queue = getQueue(type);
		if (queue != null) {
			for (String k : queue.keySet()) {
				AbsTask task = queue.get(k);
				if (task != null && task.isTaskWorking()) {
					nRet++;
				}
			}
		}
		return nRet;
	}

	@Override
	public synchronized void cancelAllTask(QueueType type) {
		Map<String, AbsTask> queue = getQueue(type);
		if (queue != null) {
			// This loop cancels tasks but does not remove entries itself; removeAllTask clears the
			// map without touching task state.
			for (String k : queue.keySet()) {
				AbsTask task = queue.get(k);
				if (task != null) {
					task.cancel();
				}
			}
		}
	}

	@Override
	public synchronized void removeAllTask(QueueType type) {
		Map<String, AbsTask> queue = getQueue(type);
		if (queue != null) {
			queue.clear();
		}
	}

	@Override
	public synchronized void pauseAllTask(QueueType type) {
		Map<String, AbsTask> queue = getQueue(type);
		if (queue != null) {
			for (String k : queue.keySet()) {
				AbsTask task = queue.get(k);
				// Paused and finished tasks are skipped, so pause is not sent to them again.
				if (task != null && !task.isDownloadPause() && !task.isDownloadFinish()) {
					task.pause();
				}
			}
		}
	}

	@Override
	public synchronized void setMaxExecNum(QueueType type, int num) {
		// Applies to later start decisions only; tasks already running are not stopped when the
		// limit drops.
		mQueueExecLimits.put(type, num);
	}

	@Override
	public synchronized boolean isBusy(QueueType type) {
		if (type == QueueType.FULL) {
			//加密下载只查看上限
			return getRunTaskCount(type) >= getMaxExecNum(type);
		} else {
			//其他下载则包含了等待
			return getWorkingTaskCount(type) >= getMaxExecNum(type);
		}
	}

	@Override
	public synchronized int getMaxExecNum(QueueType type) {
		// Unboxes the stored limit; a null type finds no entry and the unboxing throws
		// NullPointerException.
		return mQueueExecLimits.get(type);
	}

	@Override
	public void setPriorityTask(AbsTask task) {
		// Unlike add, this records any task flagged isPriorityTask, whatever its queue type.
		if (mSorter != null && task.isPriorityTask()) {
			mSorter.setPriorityTask(new AbstractMap.SimpleEntry<>(task.getKey(), task));
		}
	}

	@Override
	public synchronized void add(AbsTask task) {
		if (task == null) {
			return;
		}
		QueueType type = task.getTaskQueueType();
		Map<String, AbsTask> queue = getQueue(type);
		if (queue != null) {
			// put replaces an earlier task with the same key, and that key keeps its original
			// position in the LinkedHashMap order.
			queue.put(task.getKey(), task);
			Log.w("Download", "Queue add::[" + queue.keySet().size() + "] " + task);

			// Only NORMAL_CHAP priority tasks reset the target in add, and because one sorter is
			// shared, later getNext calls on every queue sort by distance from this chapter.
			if (mSorter != null && type == QueueType.NORMAL_CHAP && task.isPriorityTask()) {
				mSorter.setPriorityTask(new AbstractMap.SimpleEntry<>(task.getKey(), task));
			}
		}
	}

	@Override
	public synchronized void remove(String key) {
		AbsTask task = findTask(key);
		if (task == null) {
			return;
		}
		// The queue is chosen again from the task's getTaskQueueType, not from where findTask
		// found it.
		Map<String, AbsTask> queue = getQueue(task.getTaskQueueType());
		if (queue != null) {
			queue.remove(key);
			Log.w("Download", "Queue remove::[" + queue.keySet().size() + "] " + task);
		}
	}

	@Override
	public synchronized void startDownload(String key) {
		startDownload(key, null);
	}

	public synchronized void startDownload(String key, String url) {
		// findQueueTask also returns the queue type that the busy check needs; a missing key or a
		// null stored task ends the call.
		QueueTask queueTask = findQueueTask(key);
		if (queueTask == null || queueTask.task == null) {
			return;
		}
		QueueType type = queueTask.type;
		AbsTask task = queueTask.task;
		// A null url keeps the task's current URL, which the one-argument overload relies on.
		if (url != null) {
			task.setURL(url);
		}

		// The task waits only if a busy handler exists, that handler asks this type to respect
		// limits, and isBusy is true; otherwise it starts immediately, even past the limit.
		if (mBusyHandler != null && mBusyHandler.isWaitForBusy(type) && isBusy(type)) {
			Log.w("Download", "Queue start->wait::" + task);
			task.waiting();
		} else {
			Log.w("Download", "Queue start::" + task);
			task.start();
		}
	}

	@Override
	public synchronized void pauseDownload(String key) {
		AbsTask task = findTask(key);
		if (task != null) {
			Log.w("Download", "Queue pause::" + task);
			task.pause();
		}
	}

	@Override
	public synchronized void waitingDownload(String key) {
		AbsTask task = findTask(key);
		if (task != null) {
			Log.w("Download", "Queue wait::" + task);
			task.waiting();
		}
	}

	@Override
	public synchronized void saveDownload(String key, String url) {
		AbsTask task = findTask(key);
		if (task != null) {
			// A null or empty url keeps the existing URL before saving.
			if (url != null && !url.equals("")) {
				task.setURL(url);
			}
			task.save();
		}
	}

	@Override
	public synchronized void cancel(String key, ITaskCancel cancel) {
		AbsTask task = findTask(key);
		if (task != null) {
			Log.w("Download", "Queue cancel::" + task);
			// Cancels first, then removes the entry, then passes the task's node to the callback;
			// nothing happens when the key is not found.
			task.cancel();
			remove(task.getKey());

			if (cancel != null) {
				cancel.onTaskCancel(task.getDownNode());
			}
		}
	}

	@Override
	public synchronized boolean contains(String key) {
		if (findTask(key) != null) {
			return true;
		}
		return false;
	}

	@Override
	public void processContains(String key, ITaskStatusCallback callback) {
		AbsTask task;
		boolean bContains, bWorking = false, bRunning = false;

		// State is captured under the lock, but the callback runs after the lock is released, so
		// callback work does not hold the queue lock, and the values it gets may already be stale.
		synchronized (this) {
			task = findTask(key);
			if (task != null) {
				bContains = true;
				bWorking = task.isTaskWorking();
				bRunning = task.isDownloadRuning();
			} else {
				bContains = false;
			}
		}

		callback.onTaskProcess(bContains, bWorking, bRunning);
	}

	@Override
	public synchronized boolean contains(QueueType type, String key) {
		Map<String, AbsTask> queue = getQueue(type);
		// Checks only the given type's queue, unlike contains(key), which searches all four.
		if (queue != null && queue.containsKey(key)) {
			return true;
		}
		return false;
	}

	@Override
	public synchronized boolean isDownloadRun(String key) {
		AbsTask task = findTask(key);
		return task != null && task.isDownloadRuning();
	}

	@Override
	public synchronized boolean isDownloadPause(String key) {
		AbsTask task = findTask(key);
		return task != null && task.isDownloadPause();
	}

	@Override
	public synchronized boolean isDownloadWaiting(String key) {
		AbsTask task = findTask(key);
		return task != null && task.isDownloadWaiting();
	}

	@Override
	public synchronized boolean isWorking(String key) {
		AbsTask task = findTask(key);
		return task != null && task.isTaskWorking();
	}

	@Override
	public synchronized boolean isWaiting(String key) {
		AbsTask task = findTask(key);
		return task != null && task.isTaskWaiting();
	}

	/**
	 * Pairs a found task with the queue type it was found in, for use by startDownload.
	 */
	class QueueTask {
		QueueType type;
		AbsTask task;

		public QueueTask(QueueType type, AbsTask task) {
			this.type = type;
			this.task = task;
		}
	}

	private QueueTask findQueueTask(String key) {
		if (key == null) {
			return null;
		}
		if (mChapDownloadQueue.containsKey(key)) {
			return new QueueTask(QueueType.NORMAL_CHAP, mChapDownloadQueue.get(key));
		} else if (mCacheDownloadQueue.containsKey(key)) {
			return new QueueTask(QueueType.CACHE_CHAP, mCacheDownloadQueue.get(key));
		} else if (mPackDownloadQueue.containsKey(key)) {
			return new QueueTask(QueueType.PACK_CHAP, mPackDownloadQueue.get(key));
		} else if (mFullDownloadQueue.containsKey(key)) {
			return new QueueTask(QueueType.FULL, mFullDownloadQueue.get(key));
		}
		return null;
	}

	private AbsTask findTask(String key) {
		// The search order decides which task is returned if the same key sits in several queues;
		// a null key matches only if a task was added under a null key.
		if (mChapDownloadQueue.containsKey(key)) {
			return mChapDownloadQueue.get(key);
		} else if (mCacheDownloadQueue.containsKey(key)) {
			return mCacheDownloadQueue.get(key);
		} else if (mPackDownloadQueue.containsKey(key)) {
			return mPackDownloadQueue.get(key);
		} else if (mFullDownloadQueue.containsKey(key)) {
			return mFullDownloadQueue.get(key);
		}
		return null;
	}

	private Map<String, AbsTask> getQueue(QueueType type) {
		// Returns null for a null type; every caller treats null as an empty queue.
		if (type == null) {
			return null;
		}
		switch (type) {
			case NORMAL_CHAP:
				return mChapDownloadQueue;
			case CACHE_CHAP:
				return mCacheDownloadQueue;
			case PACK_CHAP:
				return mPackDownloadQueue;
			case FULL:
				return mFullDownloadQueue;
		}
		// Reached only for a QueueType value that the switch does not list.
		return null;
	}
}
