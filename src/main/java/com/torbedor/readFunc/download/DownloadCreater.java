/*
 * Builds download nodes step by step. A create* call stores a new node of a concrete kind in
 * curtDownNode, the chained setters configure that same node, and create() hands it back. The
 * constructor flag chooses the serialized-ePub node classes over the plain ones for chapter,
 * cache-chapter and package nodes. The setLister/setListener overloads wrap a typed listener in a
 * MsgObserver that turns TaskResult events into listener callbacks, and register it on the node
 * with a lifecycle host. The setters use curtDownNode directly, so a create* method must run
 * before them; a later create* that builds a node replaces it for every following call.
 */
package com.torbedor.readFunc.download;

import android.util.Log;

import com.torbedor.readBasics.download.Download;
import com.torbedor.readFunc.base.msg.MsgObserver;
import com.torbedor.readFunc.download.listener.BookDownListener;
import com.torbedor.readFunc.download.listener.ChapterDownListener;
import com.torbedor.readFunc.download.listener.IDownloadCheck;
import com.torbedor.readFunc.download.listener.PackageDownListener;
import com.torbedor.readFunc.download.listener.ResDownListener;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.node.DownNodeBook;
import com.torbedor.readFunc.download.node.DownNodeChapter;
import com.torbedor.readFunc.download.node.DownNodeChapterCache;
import com.torbedor.readFunc.download.node.DownNodeChapterEpub;
import com.torbedor.readFunc.download.node.DownNodeChapterEpubCache;
import com.torbedor.readFunc.download.node.DownNodeDrm;
import com.torbedor.readFunc.download.node.DownNodePackage;
import com.torbedor.readFunc.download.node.DownNodePackageEpub;
import com.torbedor.readFunc.download.node.DownNodePubRes;
import com.torbedor.readFunc.download.node.DownloadStatus;
import com.torbedor.readFunc.download.task.TaskCancelFlag;
import com.torbedor.readFunc.download.task.TaskResult;
import com.torbedor.readFunc.fee.FeeUtil;

import java.util.HashMap;

/**
 * 下载任务构建器：先调用create*方法创建下载节点，再链式设置监听和参数，最后通过create()取得节点
 * */
public class DownloadCreater {
    /**
     * Holds the node built by the latest create* call that constructed one. It stays null until
     * then and is returned as-is by create().
     */
    DownNodeBase curtDownNode = null;
    /**
     * When true, chapter, cache-chapter and package nodes use their serialized-ePub classes. The
     * default constructor leaves it false, and with it false createPackage builds nothing.
     */
    boolean isCreateChapterBySerializedEpub;

    public DownloadCreater() {}

    public DownloadCreater(boolean isCreateChapterBySerializedEpub) {
        this.isCreateChapterBySerializedEpub = isCreateChapterBySerializedEpub;
    }

    /**
     * 返回已创建的下载任务
     * */
    public DownNodeBase create() {
        return curtDownNode;
    }

    /**
     * 创建书籍下载任务「单本书籍下载」
     *
     * @param bookId      书籍ID
     * @param bookPath    书籍存储路径
     * @param bookFeeURL  订购接口
     * @param bookDownURL 书籍下载接口
     * @param bookSize    书籍大小
     * @param extras      附加参数
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater createBook(int bookId, String bookPath, String bookFeeURL, String bookDownURL, int bookSize, HashMap<String, Object> extras) {
        curtDownNode = new DownNodeBook(bookId, bookPath, bookFeeURL, bookDownURL, bookSize, extras);
        return this;
    }

    /**
     * 创建书籍下载任务「单章节下载」
     *
     * @param bookID      书籍ID
     * @param bookPath    书籍位置信息
     * @param chapPath    章节位置信息
     * @param bookFeeURL  订购接口
     * @param bookDownURL 下载接口
     * @param extras      附加参数
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater createChapBook(int bookID, String bookPath, String chapPath, String bookFeeURL, String bookDownURL, HashMap<String, Object> extras) {
        // Uses the same node class as createBook, but through the constructor that takes a chapter
        // path and no size.
        curtDownNode = new DownNodeBook(bookID, bookPath, chapPath, bookFeeURL, bookDownURL, extras);
        return this;
    }

    /**
     * 创建章节下载任务
     *
     * @param bookID       书籍ID
     * @param chapterId    待下载章节ID
     * @param isCacheChapter 是否为缓存章节
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater createChapter(int bookID, int chapterId, boolean isCacheChapter) {
        // The fee URL comes from FeeUtil for this book and chapter. Path, download URL and extras
        // are left null, and the six-argument overload picks the plain or ePub class. The node is
        // then cast to DownNodeChapter and its two flags are set as opposites: isCacheChapter true
        // gives mIsForCache true and mIsDownNow false, and false gives the reverse.
        String chapFeeURL = FeeUtil.getChapFeeURL(bookID, chapterId);
        createChapter(bookID, chapterId, chapFeeURL, null, null, null);
        ((DownNodeChapter) curtDownNode).mIsForCache = isCacheChapter;
        ((DownNodeChapter) curtDownNode).mIsDownNow = !isCacheChapter;
        return this;
    }

    /**
     * 创建章节缓存任务
     *
     * @param bookId        书籍ID
     * @param chapterIdStart 起始章节ID
     * @param bookCheck      书籍校验接口
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater createCacheChapter(int bookId, int chapterIdStart, IDownloadCheck.BookCheck bookCheck) {
        // Cache-chapter nodes start from chapterIdStart and carry the book check; the flag only
        // picks between the ePub and plain class.
        if (isCreateChapterBySerializedEpub) {
            curtDownNode = new DownNodeChapterEpubCache(bookId, chapterIdStart, bookCheck);
        } else {
            curtDownNode = new DownNodeChapterCache(bookId, chapterIdStart, bookCheck);
        }
        return this;
    }

    /**
     * 创建章节下载任务
     *
     * @param bookID       书籍ID
     * @param chapterID    待下载章节ID
     * @param chapterFeeURL 章节订购接口
     * @param chapterPath   书籍存储位置
     * @param chapterDownURL 下载路径
     * @param extras     附加参数
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater createChapter(int bookID, int chapterID, String chapterFeeURL, String chapterPath, String chapterDownURL, HashMap<String, Object> extras) {
        if (isCreateChapterBySerializedEpub) {
            curtDownNode = new DownNodeChapterEpub(bookID, chapterID, chapterFeeURL, chapterPath, chapterDownURL, extras);
        } else {
            curtDownNode = new DownNodeChapter(bookID, chapterID, chapterFeeURL, chapterPath, chapterDownURL, extras);
        }
        return this;
    }

    /**
     * 创建书籍下载任务「区间下载」，仅在按连载ePub创建时生效
     *
     * @param bookID      书籍ID
     * @param startChapID 起始章节ID
     * @param bookPath    书籍存储路径
     * @param batchFeeURL 批量订购接口
     * @param batchDownURL 批量下载接口
     * @param check       下载校验接口
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater createPackage(int bookID, int startChapID, String bookPath, String batchFeeURL, String batchDownURL, IDownloadCheck.FileCheck check) {
        // Without the serialized-ePub flag no node is built, so curtDownNode keeps whatever the
        // builder held before, which is null on a fresh builder.
        if (isCreateChapterBySerializedEpub) {
            curtDownNode = new DownNodePackageEpub(bookID, startChapID, bookPath, batchFeeURL, batchDownURL, check);
        }
        return this;
    }

    /**
     * 创建书籍下载任务「已购区间下载」
     *
     * @param bookId      书籍ID
     * @param startChapId 起始章节ID
     * @param bookPath    书籍存储路径
     * @param check       下载校验接口
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater createPurchasedPackage(int bookId, int startChapId, String bookPath, IDownloadCheck.FileCheck check) {
        // Unlike createPackage, this takes no fee or download URL, and it falls back to
        // DownNodePackage when the flag is off.
        if (isCreateChapterBySerializedEpub) {
            curtDownNode = new DownNodePackageEpub(bookId, startChapId, bookPath, check);
        } else {
            curtDownNode = new DownNodePackage(bookId, startChapId, bookPath, check);
        }
        return this;
    }

    /**
     * 创建章节DRM下载任务
     *
     * @param bookID        书籍ID
     * @param chapterID     章节ID
     * @param bookPath      书籍存储路径
     * @param isRefreshDRM  token是否已过期
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater createDrm(int bookID, int chapterID, String bookPath, boolean isRefreshDRM) {
        curtDownNode = new DownNodeDrm(bookID, chapterID, bookPath, isRefreshDRM);
        return this;
    }

    /**
     * 创建公版下载任务
     *
     * @param bookId 书籍ID
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater createPubRes(int bookId) {
        curtDownNode = new DownNodePubRes(bookId);
        return this;
    }

    /**
     * 设置接收书籍下载状态的监听
     * 
     * @param lifecycleOwner Lifecycle实例
     * @param listener 下载状态监听
     * @param forbidPostToGlobalHandler 是否禁止响应GlobalHandler
     *
     * @return 返回任务创建者
     */
    public DownloadCreater setLister(Object lifecycleOwner, BookDownListener listener, boolean forbidPostToGlobalHandler) {
        // A null listener leaves the node untouched, including its forbidPostToGlobalHandler
        // setting.
        if (listener == null) {
            return this;
        }

        // Each event is translated by its TaskResult type. SUCCESS calls onFinish, FAIL calls
        // onError with res.reason, and STATUS_UPDATE calls onStatusUpdate with res.status; any
        // other type reaches no callback.
        MsgObserver<TaskResult, DownNodeBase> observer = new MsgObserver<TaskResult, DownNodeBase>() {
            @Override
            public void update(TaskResult res, String msgInfo, DownNodeBase downNode) {
                // Callbacks receive the node in its book form, obtained through getNodeBook, not
                // the raw node.
                DownNodeBook book = downNode.getNodeBook();
                switch (res.type) {
                    case SUCCESS:
                        listener.onFinish(book);
                        break;
                    case FAIL:
                        listener.onError(res.reason, book);
                        break;
                    case STATUS_UPDATE:
                        listener.onStatusUpdate(res.status, book);
                        break;
                }
            }
        };
        // The observer is registered with the lifecycle host first, and then the global-handler
        // flag is set on the same node.
        curtDownNode.addObserver(lifecycleOwner, observer);
        curtDownNode.setForbidPostToGlobalHandler(forbidPostToGlobalHandler);
        return this;
    }

    /**
     * 设置接收区间下载状态的监听
     *
     * @param lifecycleOwner Lifecycle实例
     * @param listener 下载状态监听
     * @param forbidPostToGlobalHandler 是否禁止响应GlobalHandler
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater setLister(Object lifecycleOwner, PackageDownListener listener, boolean forbidPostToGlobalHandler) {
        if (listener == null) {
            return this;
        }

        MsgObserver<TaskResult, DownNodeBase> observer = new MsgObserver<TaskResult, DownNodeBase>() {
            @Override
            public void update(TaskResult res, String msgInfo, DownNodeBase node) {
                // The package form and its chapter IDs are read on every event, before the type
                // switch, so SUCCESS and FAIL events are logged too.
                DownNodePackage downPack = node.getNodePackage();
                Log.e("Download", String.format("Download update s:%s c:%s e:%s", downPack.getStartChapID(), downPack.getCurtChapID(), downPack.getEndChapID()));
                // The download fraction is scaled to a percentage, for example 0.25 becomes 25.0,
                // and is passed to updata after the start, end and current chapter IDs.
                float percent = downPack.getDownPercent() * 100;
                switch (res.type) {
                    case SUCCESS:
                        listener.onFinish(downPack);
                        break;
                    case FAIL:
                        listener.onError(res.reason, downPack);
                        break;
                    case STATUS_UPDATE:
                        // 状态7时通知头部下载完成
                        if (res.status == DownloadStatus.STATUS_RECV_PACK_HEAD) {
                            // For a STATUS_RECV_PACK_HEAD update, onHeadFinish runs first with the
                            // raw node and then updata still runs; other status updates call only
                            // updata.
                            listener.onHeadFinish(node);
                        }
                        listener.updata(downPack, downPack.getStartChapID(), downPack.getEndChapID(), downPack.getCurtChapID(), percent);
                        break;
                }
            }
        };
        curtDownNode.addObserver(lifecycleOwner, observer);
        curtDownNode.setForbidPostToGlobalHandler(forbidPostToGlobalHandler);
        return this;
    }

    /**
     * 设置接收章节下载状态的监听
     * 
     * @param lifecycleOwner Lifecycle实例
     * @param listener 下载状态监听
     * @param forbidPostToGlobalHandler 是否禁止响应GlobalHandler
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater setListener(Object lifecycleOwner, ChapterDownListener listener, boolean forbidPostToGlobalHandler) {
        if (listener == null) {
            return this;
        }

        // Chapter listeners get only SUCCESS and FAIL events, with the raw node; STATUS_UPDATE and
        // any other type is dropped.
        MsgObserver<TaskResult, DownNodeBase> observer = new MsgObserver<TaskResult, DownNodeBase>() {
            @Override
            public void update(TaskResult res, String msgInfo, DownNodeBase node) {
                switch (res.type) {
                    case SUCCESS:
                        listener.onFinish(node);
                        break;
                    case FAIL:
                        listener.onError(res.reason, node);
                        break;
                }
            }
        };
        curtDownNode.addObserver(lifecycleOwner, observer);
        curtDownNode.setForbidPostToGlobalHandler(forbidPostToGlobalHandler);
        return this;
    }

    /**
     * 设置接收资源下载状态的监听
     * 
     * @param lifecycleOwner Lifecycle实例
     * @param listener 下载状态监听
     *
     * @return 返回任务创建者
     */
    public DownloadCreater setListener(Object lifecycleOwner, ResDownListener listener) {
        if (listener == null) {
            return this;
        }

        // Uses the same mapping as the chapter listener, but this overload has no global-handler
        // parameter.
        MsgObserver<TaskResult, DownNodeBase> observer = new MsgObserver<TaskResult, DownNodeBase>() {
            @Override
            public void update(TaskResult res, String msgInfo, DownNodeBase node) {
                switch (res.type) {
                    case SUCCESS:
                        listener.onFinish(node);
                        break;
                    case FAIL:
                        listener.onError(res.reason, node);
                        break;
                }
            }
        };
        // Unlike the other listener setters, this one does not call setForbidPostToGlobalHandler,
        // so the node keeps its current value.
        curtDownNode.addObserver(lifecycleOwner, observer);
        return this;
    }

    /**
     * 设置暂停下载
     *
     * @param isPause  true:暂停下载;false:不暂停下载
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater setPauseDown(boolean isPause) {
        // Only the node's pause flag is set here; setStatus also calls this when the status is
        // Download.STATUS_PAUSE.
        curtDownNode.setPauseDown(isPause);
        return this;
    }

    /**
     * 设置下载状态
     *
     * @param downLoadStatus 下载状态，为2时同时设置暂停下载
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater setStatus(int downLoadStatus) {
        // The status is stored first. If it equals Download.STATUS_PAUSE, the pause flag is also
        // set to true; any other status leaves the pause flag as it was.
        curtDownNode.setDownloadStatus(downLoadStatus);

        if (downLoadStatus == Download.STATUS_PAUSE) {
            setPauseDown(true);
        }
        return this;
    }

    /**
     * 设置下载来源
     *
     * @param downloadFrom 下载来源
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater setFrom(int downloadFrom) {
        curtDownNode.setDownloadFrom(downloadFrom);
        return this;
    }

    /**
     * 设置当前下载任务优先级
     * 
     * @param isPriority true:设置优先级;false:不设置优先级
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater setPriority(boolean isPriority) {
        curtDownNode.setIsPriority(isPriority);
        return this;
    }

    /**
     * 是否允许显示订购
     *
     * @param showOrderOrUpdate 是否允许
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater setAllowShowOrder(boolean showOrderOrUpdate) {
        curtDownNode.setAllowShowOrder(showOrderOrUpdate);
        return this;
    }

    /**
     * 是否需要合并相同任务
     *
     * @param needMerge 是否需要合并相同任务
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater setNeedMergeExistTask(boolean needMerge) {
        curtDownNode.setNeedMergeExistNode(needMerge);
        return this;
    }

    /**
     * 允许显示进度对话框
     *
     * @param msg 进度对话框显示内容
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater enableTaskProgressDialog(String msg) {
        curtDownNode.setProgressDialogMsg(msg);
        return this;
    }

    /**
     * 设置当前下载任务取消校验标识监听接口
     *
     * @param taskCancelFlag 任务取消校验标识接口
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater setTaskCancelFlag(TaskCancelFlag taskCancelFlag) {
        curtDownNode.setTaskCancelFlag(taskCancelFlag);
        return this;
    }

    /**
     * 存储任务创建时的附加信息
     * 
     * @param key   存储键
     * @param param 存储参数
     * 
     * @return 返回任务创建者
     */
    public DownloadCreater putExtra(String key, Object param) {
        // Extras go onto the current node, so they must follow the create* call they belong to.
        curtDownNode.putExtra(key, param);
        return this;
    }

    /**
     * 设置 Http Headers
     */
    public DownloadCreater setHttpHeaders(HashMap<String, String> headers) {
        curtDownNode.setHttpHeaders(headers);
        return this;
    }

    /**
     * 设置 Http Params
     */
    public DownloadCreater setHttpParams(HashMap<String, String> params) {
        curtDownNode.setHttpParams(params);
        return this;
    }

    /**
     * 使用Post请求
     */
    public DownloadCreater useHttpPost() {
        // There is no matching call to turn this back off; once chained, the node stays set to use
        // POST.
        curtDownNode.setUseHttpPost(true);
        return this;
    }
}
