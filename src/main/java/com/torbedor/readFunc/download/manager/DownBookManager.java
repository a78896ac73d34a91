/*
 * Single manager for whole-book and chapter downloads, built on the base manager's queue and fee
 * flow. New nodes become a DownBookTask, or a DownChapTask forced onto the FULL queue; free ones
 * are saved and then started or paused, while paid ones go through fee first. Finished chapter and
 * header downloads append the chapter once the node is complete, and full downloads report success
 * and start the next waiting FULL task. init restores unfinished downloads listed by the book
 * provider as paused nodes fed through start.
 */
package com.torbedor.readFunc.download.manager;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.download.Download;
import com.torbedor.readFunc.base.api.IBookManagerProvider;
import com.torbedor.readFunc.download.DownloadCreater;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodeBook;
import com.torbedor.readFunc.download.node.DownloadFlag;
import com.torbedor.readFunc.download.node.DownloadStatus;
import com.torbedor.readFunc.download.queue.DownloadQueueMgr;
import com.torbedor.readFunc.download.queue.QueueType;
import com.torbedor.readFunc.download.task.AbsTask;
import com.torbedor.readFunc.download.task.DownBookTask;
import com.torbedor.readFunc.download.task.DownChapTask;
import com.torbedor.readFunc.download.task.TaskFailReason;
import com.torbedor.readFunc.download.task.TaskMsg;
import com.torbedor.readFunc.download.task.TaskResult;
import com.torbedor.readFunc.fee.manager.AbsFeeResult;
import com.torbedor.router.api.Router;

import java.util.HashMap;

public class DownBookManager extends AbsBookDownloadManager {

	private static volatile DownBookManager sInstance = null;
	
	private DownBookManager(){}
	
	public static DownBookManager getInstance() {

		// Double-checked locking: the volatile field makes the fully built instance visible to
		// other threads, and the lock makes sure only one instance is created.
		if (sInstance == null) {
			synchronized (DownBookManager.class) {
				if (sInstance == null) {
					sInstance = new DownBookManager();
				}
			}
		}
		return sInstance;
	}
	
	@Override
	public void init() {
		super.init();
		restoreDownloadFromDB();
	}

	@Override
	protected boolean onTaskStartContains(DownNodeBase node, boolean isWorking, boolean isRunning) {

        // An existing task is restarted only when it is not running and the node is not a paused
        // one; returning true means a new task is never opened here.
        if (!isRunning && !node.mIsPauseDown) {
            startTask(node.getKey());
        }

		return true;
    }

    @Override
    protected void onTaskStartNew(DownNodeBase nodeBase) {
	    DownNodeBook node = nodeBase.getNodeBook();
        final String key = node.getKey();

        AbsTask task;
        if (!node.mIsChapDown) {
            // 整本下载
            task = new DownBookTask(node);
            
        } else {
            // 零章下载
            task = new DownChapTask(node);
            // Chapter downloads share the FULL queue with whole books, so they obey its busy rule
            // and waiting order.
            task.setCustomQueueType(QueueType.FULL);
        }

        addTask(task);
        // Free downloads are saved first; a node marked pause, such as one restored from the
        // database, is added and saved but left paused.
        if (node.isFreeDownload()) {
            task.save();

            if (!node.mIsPauseDown) {
                startTask(key);

            } else {
                task.pause();
            }

        } else {
            // Paid downloads are not started here; onFeeSuccess starts them with the download URL
            // from the fee result.
            startFee(task);
        }
    }

    @Override
    protected void onDownFinish(TaskMsg msg, DownNodeBase nodeBase) {
        DownNodeBook node = (DownNodeBook) nodeBase;
        final String key = node.getKey();

        switch (msg.flag) {
            case DownloadFlag.DOWNLOAD_FLAG_CHAP:
                // CHAP has no break and falls into HEAD: the chapter task is removed first, then
                // both flags append and open once the node reports finished.
                removeTask(key);
            case DownloadFlag.DOWNLOAD_FLAG_HEAD:
                if (node.isDownloadFinish()) {
                    tryAppendAndOpen(node);
                }
                break;
            case DownloadFlag.DOWNLOAD_FLAG_FULL:
                // Full downloads report success directly, with no append step.
                if (node.isDownloadFinish()) {
                    removeTask(key);
                    onTaskSuccess(node);
                    // 当前章下载完成后，判断需要开启为等待的章，如果有则开始；否则不需要处理
                    startNextWaitTask();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDownError(TaskMsg msg, DownNodeBase nodeBase) {
        if (msg == null) {
            return;
        }

        // DOWN_BOOK_ERR is kept as the reason for any flag not listed below.
        TaskFailReason reason = TaskFailReason.DOWN_BOOK_ERR;
        switch (msg.flag) {
            case DownloadFlag.DOWNLOAD_FLAG_HEAD:
                reason = TaskFailReason.DOWN_HEAD_ERR;
                break;
            case DownloadFlag.DOWNLOAD_FLAG_TOKEN:
                reason = TaskFailReason.DOWN_DRM_ERR;
                break;
            case DownloadFlag.DOWNLOAD_FLAG_CHAP:
                reason = TaskFailReason.DOWN_CHAP_ERR;
                break;
            case DownloadFlag.DOWNLOAD_FLAG_FULL:
                reason = TaskFailReason.DOWN_BOOK_ERR;
                break;
        }

        appendExceptionDetail(reason, msg);
        onTaskFailed(reason, nodeBase);
    }

    @Override
    protected void onFeeSuccess(DownNodeBase node, AbsFeeResult result) {
        // 继续下载
        startTask(node.getKey(), result.getDownLoadUrl());
    }

    @Override
    protected void onFeeError(DownNodeBase node, AbsFeeResult result) {
        // Cancelling first releases the task's fee, then FEE_ERR is posted, or DOWN_CANCEL_BY_USR
        // if the user had cancelled.
        cancelTask(node.getKey());
        onTaskFailed(TaskFailReason.FEE_ERR, node);
    }

    @Override
    protected QueueType getDefaultQueueType() {
        return QueueType.FULL;
    }
    
    @Override
    protected int getDefaultDownloadStatus() {
    		// Tasks are added stopped rather than waiting; onTaskStartNew then starts, pauses or
    		// fees each one explicitly.
    		return Download.STATUS_STOP;
    }

    @Override
    protected void onTaskStatusUpdate(TaskMsg msg, DownNodeBase nodeBase) {

        // Unlike the base version, this posts even for finished nodes; a pause also triggers an
        // attempt to start the next waiting FULL task.
        postMessage(new TaskResult(TaskResult.Type.STATUS_UPDATE, msg.flag), nodeBase);
        if (msg.flag == DownloadStatus.STATUS_PAUSE) {
            startNextWaitTask();
        }
    }

    /**
     * 当前有下载任务完成后开启等待下载任务
     */
    protected void startNextWaitTask() {
        // Does nothing while the FULL queue is busy.
        if (isBusy(QueueType.FULL)) {
            return;
        }

        DownloadQueueMgr.getInstance().startNextWaitingDownload(QueueType.FULL);
    }
    
    /**
     * 恢复上次还未完成的任务
     */
    private void restoreDownloadFromDB()
    {
    		Router.getInstance();
		IBookManagerProvider provider = (IBookManagerProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin",
				"/func/BookManagerProviderImpl");
		// Restored chapter books are created paused and whole books with pause status, then go
		// through start like new requests, so restoring does not resume them by itself.
		provider.restoreDownloadBooks(new IBookManagerProvider.IFindBookCallback() {
			
			@Override
			public void findChapBook(int bookId, String bookPathName, String chapPathName, String downloadUrl,
					HashMap<String, Object> extras) {
				DownloadCreater creator = new DownloadCreater();
				DownNodeBase node = creator.createChapBook(bookId, bookPathName, chapPathName,
						null, downloadUrl, extras)
						.setPauseDown(true)
						.create();
				start(node);
			}
			
			@Override
			public void findBook(int bookId, String bookPathName, String downloadUrl, int totalSize,
					HashMap<String, Object> extras) {
				DownloadCreater creator = new DownloadCreater();
				DownNodeBase node = creator.createBook(bookId, bookPathName, null, downloadUrl, totalSize, extras)
						.setStatus(Download.STATUS_PAUSE)
						.create();
				start(node);
			}
		});
    }
}
