/*
 * Process-wide registry that deduplicates sub-tasks by key. A second request for a registered key
 * just joins its callbacks, and an internal callback drops the entry once the task succeeds or
 * fails.
 */
package com.torbedor.readFunc.download.task.sub;

import com.torbedor.readFunc.download.manager.DownBookManager;

import java.util.HashMap;

public class SubDownTaskManager {

    private static volatile SubDownTaskManager sInstance = null;

    private HashMap<String, ISubDownTask> mTasks;

    private SubDownTaskManager() {
        mTasks = new HashMap<>();
    }

    public static SubDownTaskManager getInstance() {
        if (sInstance == null) {
            synchronized (DownBookManager.class) {
                if (sInstance == null) {
                    sInstance = new SubDownTaskManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Does not start the task; true means the given task was newly registered, false means its
     * callback was attached to the already registered task with the same key.
     */
    public synchronized boolean startTask(ISubDownTask task, ISubDownTask.Callback callback) {
        boolean startNewTask;

        String key = task.getKey();
        if (mTasks.containsKey(key)) {
            startNewTask = false;

            mTasks.get(key).addCallback(callback);

        } else {
            startNewTask = true;

            // The removal callback is added first, so the entry is gone before the caller's
            // callback runs and a retry from inside it registers afresh.
            task.addCallback(mCallback);
            task.addCallback(callback);

            mTasks.put(key, task);
        }
        return startNewTask;
    }

    public synchronized void cancelTask(String taskKey) {
        if (mTasks.containsKey(taskKey)) {
            mTasks.get(taskKey).cancel();
        }
    }

    private synchronized void removeTask(ISubDownTask task) {
        mTasks.remove(task.getKey());
    }

    private ISubDownTask.Callback mCallback = new ISubDownTask.Callback() {
        @Override
        public void onSuccess(ISubDownTask task) {
            removeTask(task);
        }

        @Override
        public void onFailed(ISubDownTask task, Exception e, Object extObj) {
            removeTask(task);
        }
    };
}
