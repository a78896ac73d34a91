/*
 * Serves as the reader's static download front door. It sends each download node to one of three
 * paths based on its type and flag: a DRM token sub-task, a public-resource sub-task, or one of
 * three singleton book download managers (chapter, full-book, package). All key-based queries and
 * controls go to one shared DownloadAPI instance. The listener methods wrap typed listeners in
 * MsgObserver adapters that unpack each TaskResult into onFinish, onError or status callbacks.
 * Sub-tasks report back by posting a TaskResult to their own node.
 */
package com.torbedor.readFunc.download;

import android.util.Log;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.api.net.IUrlProvider;
import com.torbedor.readBasics.download.DOWNLOAD_INFO;
import com.torbedor.readBasics.utils.app.PATH;
import com.torbedor.readFunc.base.msg.MsgObserver;
import com.torbedor.readFunc.download.listener.BookDownListener;
import com.torbedor.readFunc.download.listener.ChapterDownListener;
import com.torbedor.readFunc.download.listener.PackageDownListener;
import com.torbedor.readFunc.download.manager.AbsBookDownloadManager;
import com.torbedor.readFunc.download.manager.DownBookManager;
import com.torbedor.readFunc.download.manager.DownChapManager;
import com.torbedor.readFunc.download.manager.DownPackManager;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodeDrm;
import com.torbedor.readFunc.download.node.DownNodePackage;
import com.torbedor.readFunc.download.node.DownNodePubRes;
import com.torbedor.readFunc.download.node.DownType;
import com.torbedor.readFunc.download.node.DownloadFlag;
import com.torbedor.readFunc.download.node.DownloadStatus;
import com.torbedor.readFunc.download.queue.IQueueTaskManage;
import com.torbedor.readFunc.download.task.AbsTask;
import com.torbedor.readFunc.download.task.TaskFailReason;
import com.torbedor.readFunc.download.task.TaskResult;
import com.torbedor.readFunc.download.task.TaskType;
import com.torbedor.readFunc.download.task.sub.ISubDownTask;
import com.torbedor.readFunc.download.task.sub.SubDownTask;
import com.torbedor.readFunc.download.task.sub.SubDownTaskDrm;
import com.torbedor.readFunc.download.task.sub.SubDownTaskManager;
import com.torbedor.router.api.Router;

import java.util.Map;

/**
 * 阅读器下载入口
 */
public class DownloadEntry {

    /**
     * One instance shared by every caller; all key-addressed operations and queue settings go
     * through it, so they act on the same state.
     */
    private static IDownloadAPI sAPI = new DownloadAPI();

    public static void start(DownNodeBase node) {
        // Logs the class name found at index 3 of the current thread's stack trace along with the
        // node, which helps trace who asked for the download.
        Log.i("Download", "start download: " + node.toString() + ",From:" + Thread.currentThread().getStackTrace()[3].getClassName());
        // The DRM type is tested before the public-resource flag, so a DRM-typed node takes the
        // DRM path whatever its flag. The node must really be a DownNodeDrm here, or the cast
        // throws ClassCastException.
        if (DownType.DOWNLOAD_TYPE_DRM_FILE == node.mDownloadType) {
            startDrmDownload((DownNodeDrm) node);
        } else if (DownloadFlag.DOWNLOAD_FLAG_PUB_RES == node.mDownloadFlag) {
            // Precondition: a node carrying the public-resource flag must be a DownNodePubRes, or
            // the cast fails.
            startPubResDownload((DownNodePubRes) node);
        } else {
            // Picks the manager by DownType. A null download type throws NullPointerException in
            // that switch.
            AbsBookDownloadManager downloadManager = getDownloadManager(node.mDownloadType);
            // Types with no matching manager give null, and the request is dropped without any
            // callback.
            if (downloadManager != null) {
                downloadManager.start(node);
            }
        }
    }

    public static void changeTaskStatus(String key) {
        sAPI.changeStatus(key);
    }

    public static DOWNLOAD_INFO getBookDownloadInfo(String key) {
        return sAPI.getDownloadInfo(key);
    }

    public static void startDownload(String key) {
        sAPI.startDownload(key);
    }

    public static void startDownload(String key, String url) {
        sAPI.startDownload(key, url);
    }

    public static void pauseDownload(String key) {
        sAPI.pauseDownload(key);
    }

    public static void cancelDownload(String key) {
        sAPI.cancelDownload(key);
    }

    public static void saveDownload(String key) {
        sAPI.saveDownload(key);
    }

    public static void saveDownload(String key, String downloadUrl) {
        sAPI.saveDownload(key, downloadUrl);
    }

    public static boolean hasRunningDownload(String key) {
        return sAPI.hasRunningDownload(key);
    }

    public static boolean hasPauseDownload(String key) {
        return sAPI.hasPauseDownload(key);
    }

    public static boolean containsDownload(String key) {
        return sAPI.containsDownload(key);
    }

    /**
     * 设置最大同时下载任务个数
     *
     * @param taskType 任务类型
     * @param num      个数
     */
    public static void setMaxExecNum(TaskType taskType, int num) {
        sAPI.setMaxExecNum(taskType, num);
    }

    /**
     * 设置最大自动缓存章节个数
     *
     * @param num 个数
     */
    public static void setAutoCacheMaxNum(int num) {
        // Writes the static field on DownChapManager directly instead of going through sAPI, so
        // the new limit applies wherever that class reads it.
        DownChapManager.mAutoCacheMaxNum = num;
    }

    /**
     * 设置最大自动购买章节个数
     *
     * @param num 个数
     */
    public static void setAutoFeeMaxNum(int num) {
        // Like the cache limit, this changes shared static state on DownChapManager.
        DownChapManager.mAutoFeeMaxNum = num;
    }

    /**
     * 设置排序规则回调，决定下一个要执行的下载任务
     *
     * @param sort 回调接口
     */
    public static void setQueueSorter(IQueueTaskManage.IQueueSort<Map.Entry<String, AbsTask>> sort) {
        sAPI.setQueueSorter(sort);
    }

    /**
     * 全本下载回调
     *
     * @param listener 回调对象
     */
    public static void addBookDownListener(Object owner, final BookDownListener listener, boolean forceCallback) {
        if (listener == null)
            return;

        // FULL_DOWN always maps to DownBookManager, so no null check is needed before addObserver.
        AbsBookDownloadManager downloadManager = getDownloadManager(TaskType.FULL_DOWN);
        downloadManager.addObserver(owner, new MsgObserver<TaskResult, DownNodeBase>() {
            @Override
            public void update(TaskResult msgType, String msgInfo, DownNodeBase msgData) {
                // Only SUCCESS, FAIL and STATUS_UPDATE are forwarded; any other result type is
                // ignored.
                switch (msgType.type) {
                    case SUCCESS:
                        listener.onFinish(msgData);
                        break;
                    case FAIL:
                        listener.onError(msgType.reason, msgData);
                        break;
                    case STATUS_UPDATE:
                        listener.onStatusUpdate(msgType.status, msgData);
                        break;
                }
            }
        }, forceCallback);
    }

    /**
     * EBK3/EPUB 分章下载回调
     *
     * @param listener 回调对象
     */
    public static void addChapDownListener(Object owner, final ChapterDownListener listener, boolean forceCallback) {
        if (listener == null)
            return;
        // CHAP_DOWN resolves to DownChapManager, the same instance that handles CHAP_CACHE_DOWN,
        // so this observer also hears cached-chapter tasks.
        getDownloadManager(TaskType.CHAP_DOWN).addObserver(owner, new MsgObserver<TaskResult, DownNodeBase>() {
            @Override
            public void update(TaskResult msgType, String msgInfo, DownNodeBase msgData) {

                // Status updates are not forwarded to chapter listeners, only the final success or
                // failure.
                switch (msgType.type) {
                    case SUCCESS:
                        listener.onFinish(msgData);
                        break;
                    case FAIL:
                        listener.onError(msgType.reason, msgData);
                        break;
                }
            }
        }, forceCallback);
    }

    /**
     * 分包下载回调
     *
     * @param listener 回调对象
     */
    public static void addPackDownListener(Object owner, final PackageDownListener listener, boolean forceCallback) {
        if (listener == null)
            return;

        getDownloadManager(TaskType.PACK_DOWN).addObserver(owner, new MsgObserver<TaskResult, DownNodeBase>() {
            @Override
            public void update(TaskResult msgType, String msgInfo, DownNodeBase msgData) {

                switch (msgType.type) {
                    case SUCCESS:
                        // Package-manager messages are assumed to carry DownNodePackage data.
                        // Another node type would fail this cast.
                        listener.onFinish((DownNodePackage) msgData);
                        break;
                    case FAIL:
                        listener.onError(msgType.reason, (DownNodePackage) msgData);
                        break;
                    case STATUS_UPDATE:
                        DownNodePackage node = (DownNodePackage) msgData;
                        // 状态 7：头部下载完成
                        if (msgType.status == DownloadStatus.STATUS_RECV_PACK_HEAD) {
                            listener.onHeadFinish(msgData);
                        }
                        // The percent is scaled by 100 before it is passed on, so 0.42 arrives as
                        // 42. Being the last case, it needs no break.
                        listener.updata(node, node.getStartChapID(), node.getEndChapID(), node.getCurtChapID(), node.getDownPercent() * 100);
                }
            }
        }, forceCallback);
    }

    /**
     * 添加分章下载回调
     *
     * @param key      下载key
     * @param listener 回调对象
     */
    public static DownNodeBase addChapDownNodeListener(Object owner, String key, final ChapterDownListener listener) {
        if (listener == null)
            return null;

        // Unlike the manager-wide listeners, this observer is bound to a single node key through
        // sAPI. Only SUCCESS and FAIL reach the listener.
        MsgObserver<TaskResult, DownNodeBase> msgObserver = new MsgObserver<TaskResult, DownNodeBase>() {
            @Override
            public void update(TaskResult msgType, String msgInfo, DownNodeBase msgData) {

                switch (msgType.type) {
                    case SUCCESS:
                        listener.onFinish(msgData);
                        break;
                    case FAIL:
                        listener.onError(msgType.reason, msgData);
                        break;
                }
            }
        };
        // Returns whatever node sAPI finds for the key, so the caller can read its current state
        // right after registering.
        return sAPI.addDownNodeObserver(key, msgObserver, owner);
    }

    /**
     * 根据任务类型获取对应的下载管理器
     *
     * @param taskType 任务类型
     * @return 任务管理器
     */
    private static AbsBookDownloadManager getDownloadManager(TaskType taskType) {
        // A null task type returns null instead of throwing, unlike the DownType overload.
        if (taskType == null)
            return null;

        // Normal and cache chapter downloads share one manager. Any other TaskType yields null.
        switch (taskType) {
            case CHAP_DOWN:
            case CHAP_CACHE_DOWN:
                return DownChapManager.getInstance();
            case FULL_DOWN:
                return DownBookManager.getInstance();
            case PACK_DOWN:
                return DownPackManager.getInstance();

            default:
                return null;
        }
    }

    /**
     * 根据下载节点类型获取对应的下载管理器
     *
     * @param downType 下载节点类型
     * @return 下载管理器
     */
    private static AbsBookDownloadManager getDownloadManager(DownType downType) {
        // Maps EBK3 and EPUB variants of each form to the same manager: whole files go to the book
        // manager, chapters and cached chapters to the chapter manager, packages to the package
        // manager.
        switch (downType) {
            case DOWNLOAD_TYPE_EBK3_FILE:
            case DOWNLOAD_TYPE_EPUB_FILE:
                return DownBookManager.getInstance();
            case DOWNLOAD_TYPE_EBK3_CHAP:
            case DOWNLOAD_TYPE_EBK3_CHAP_CACHE:
            case DOWNLOAD_TYPE_EPUB_CHAP:
            case DOWNLOAD_TYPE_EPUB_CHAP_CACHE:
                return DownChapManager.getInstance();
            case DOWNLOAD_TYPE_EBK3_PACKAGE:
            case DOWNLOAD_TYPE_EPUB_PACKAGE:
                return DownPackManager.getInstance();
            default:
                return null;
        }
    }

    private static void startDrmDownload(final DownNodeDrm node) {
        // DRM downloads run as a token sub-task built from the node's book id, chapter id and
        // token-expired flag, not through a book manager.
        SubDownTaskDrm task = new SubDownTaskDrm(DownloadFlag.DOWNLOAD_FLAG_TOKEN,
                node.mBookId, node.mChapId, node.mIsTokenExpired);
        if (node.isShowProgressDialog()) {
            task.enableProgressDialog(true, node.getProgressDialogMsg());
        }
        // The callbacks turn sub-task results into TaskResult messages posted on the node itself,
        // so observers of that node see the outcome.
        boolean success = SubDownTaskManager.getInstance().startTask(task, new ISubDownTask.Callback() {
            @Override
            public void onSuccess(ISubDownTask task) {
                TaskResult result = new TaskResult(TaskResult.Type.SUCCESS);
                node.postMessage(result, "");
            }

            @Override
            public void onFailed(ISubDownTask task, Exception e, Object ext) {
                TaskFailReason reason = TaskFailReason.DOWN_DRM_ERR;
                // The failure's extra object is attached to the reason before the result is built,
                // so it travels with the FAIL message.
                reason.setExtData(ext);
                // A null exception clears the reason's detail.
                appendExceptionDetail(reason, e);
                TaskResult result = new TaskResult(TaskResult.Type.FAIL, reason);
                node.postMessage(result, "");
            }
        });
        // The task is started only if the manager accepted it. When startTask returns false,
        // nothing runs and no callback is posted.
        if (success) {
            task.start();
        }
    }

    private static void startPubResDownload(final DownNodePubRes node) {
        int bookId = node.mBookId;
        Router.getInstance();
        // The URL provider is looked up by plugin name and path. A null result would make the next
        // lines throw.
        IUrlProvider urlProvider = (IUrlProvider) PluginRouterClient.getProvider(
                "pluginwebdiff_reader_plugin", "/reader/UrlProviderImpl");
        // The save path comes from the book id with a second argument of 0.
        String saveName = PATH.getSerializedEpubResPathName(bookId, 0);
        // The book id is appended straight onto the base URL; for book 123 the URL ends in "123".
        String downUrl = urlProvider.getEpubResDownloadUrl() + bookId;
        final SubDownTask task = new SubDownTask(DownloadFlag.DOWNLOAD_FLAG_PUB_RES, node,
                node.mBookId, saveName, downUrl);
        boolean success = SubDownTaskManager.getInstance().startTask(task, new ISubDownTask.Callback() {
            @Override
            public void onSuccess(ISubDownTask task) {
                TaskResult result = new TaskResult(TaskResult.Type.SUCCESS);
                node.postMessage(result, "");
            }

            @Override
            public void onFailed(ISubDownTask task, Exception e, Object ext) {
                TaskFailReason reason = TaskFailReason.DOWN_PUB_RES_ERR;
                // Unlike the DRM path, no ext data is set on this reason, only the exception
                // detail.
                appendExceptionDetail(reason, e);
                TaskResult result = new TaskResult(TaskResult.Type.FAIL, reason);
                node.postMessage(result, "");
            }
        });
        // As with DRM, start is called only after registration succeeds.
        if (success) {
            task.start();
        }
    }

    /**
     * @param reason 附加detail信息
     * @param e      异常
     */
    private static void appendExceptionDetail(TaskFailReason reason, Exception e) {
        // Builds the detail from the exception message followed by one stack frame per line, each
        // ending in CRLF. A null message is written as the text "null" by StringBuilder.
        if (e != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(e.getMessage());
            sb.append("\r\n");//换行
            StackTraceElement[] elements = e.getStackTrace();
            for (StackTraceElement element : elements) {
                sb.append(element.toString());
                sb.append("\r\n");//换行
            }
            reason.setDetail(sb.toString());
        } else {
            // Resetting to null means a detail left on the reason by an earlier failure is not
            // carried into this one.
            reason.setDetail(null);
        }

    }

}
