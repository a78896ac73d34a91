/*
 * Holds one download request: its target book, URLs, the parts it must fetch as bit flags, HTTP
 * settings and free-form extras. Subclass constructors fix the key, the paths and the required
 * bits, while mergeNode folds a second node into this one and widens its settings. Observers are
 * kept per lifecycle owner under mLocker, postMessage fans each result out to them through
 * UIQueuedWork.runInMain, and finishTask marks the node done and unbinds it from
 * ObserverLifecycleMgr. The HTTP method and headers come from this node once any custom setter has
 * run, and otherwise from a provider looked up lazily through PluginRouterClient.
 */
package com.torbedor.readFunc.download.node;

import android.util.Log;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.download.DOWNLOAD_INFO;
import com.torbedor.readBasics.download.Download;
import com.torbedor.readBasics.net.network.utils.UIQueuedWork;
import com.torbedor.readBasics.utils.util.STR;
import com.torbedor.readFunc.base.api.IDownEnvProvider;
import com.torbedor.readFunc.base.msg.ILifecycleObserverNode;
import com.torbedor.readFunc.base.msg.MsgObserver;
import com.torbedor.readFunc.base.msg.ObserverLifecycleMgr;
import com.torbedor.readFunc.download.task.TaskCancelFlag;
import com.torbedor.readFunc.download.task.TaskResult;
import com.torbedor.router.api.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 下载任务
 */
public abstract class DownNodeBase implements ILifecycleObserverNode, Cloneable {

	/**
	 * Guards the observer map in addDownNodeListeners, addObserver, removeObserver and
	 * postMessage.
	 */
	public final Object mLocker = new Object();
	/**
	 * Held only while finishTask writes mTaskFinished; isFinishTask reads the flag without it.
	 */
	public final Object mTaskStatusLocker = new Object();
	public int mBookId;

	/**
	 * -1 means unset: mergeNode copies the other node's value only when that value is not -1.
	 */
	public int mDownloadFrom = -1;

	public String mFeeURL;
	public String mDownloadUrl;
	public String mDRMTokenData;
	public DownType mDownloadType;
	/**
	 * Compared against mDownloadFlagFinished in isDownloadFinish.
	 */
	public int mDownloadFlag;
	/**
	 * Bit set of the parts this node requires; subclass constructors OR bits into it, and the
	 * isDownloadX checks test it.
	 */
	public int mDownloadFlagFinished;
	/**
	 * Stays STATUS_INVALID until setDownloadStatus runs; hasDownloadStatus tests against it.
	 */
	public int mDownloadStatus = Download.STATUS_INVALID;
	public boolean mIsPauseDown;
	public String mProgressDialogMsg;
	public boolean mNeedMergeExistNode = true;
	public boolean mAllowShowOrder;
	public boolean mIsCloudSync;
	/**
	 * Subclass constructors replace this map with the caller's map, or with a new map when they
	 * are given null.
	 */
	public HashMap<String, Object> mParamsMap = new HashMap<>();
	public DOWNLOAD_INFO mDownloadInfo;
	public boolean mFeeByAutoOrder;//是否需要自动订购
	public boolean mIsPriority;
	public boolean mUseHttpPost;
	public HashMap<String, String> mHttpHeaders;
	public HashMap<String, String> mHttpParams;
	public TaskCancelFlag mTaskCancelFlag;

	private IDownEnvProvider mDownEnvProvider;
	/**
	 * One observer list per lifecycle owner; the null key holds observers that have no owner.
	 */
	private Map<Object, List<MsgObserver<TaskResult, DownNodeBase>>> mLifecycleObservers = new HashMap<>();
	private boolean mUseCustomHttpEnv;
	private boolean mForbidPostToGlobalHandler;
	private boolean mTaskFinished;
	private boolean mTaskCancelByUser;
	/**
	 * Set when an observer is added with a non-null owner or is merged in from such a node;
	 * finishTask unbinds only in that case.
	 */
	private boolean mHasBindToLifecycleOwner;

	/**
	 * Each isDownloadX check is true when that part's bit is set in mDownloadFlagFinished, that
	 * is, when the node requires that part.
	 */
	public boolean isDownloadHead() {
		return (mDownloadFlagFinished & DownloadFlag.DOWNLOAD_FLAG_HEAD) == DownloadFlag.DOWNLOAD_FLAG_HEAD;
	}

	public boolean isDownloadToken() {
		return (mDownloadFlagFinished & DownloadFlag.DOWNLOAD_FLAG_TOKEN) == DownloadFlag.DOWNLOAD_FLAG_TOKEN;
	}

	public boolean isDownloadPubRes() {
		return (mDownloadFlagFinished & DownloadFlag.DOWNLOAD_FLAG_PUB_RES) == DownloadFlag.DOWNLOAD_FLAG_PUB_RES;
	}

	public boolean isDownloadChapList() {
		return (mDownloadFlagFinished & DownloadFlag.DOWNLOAD_FLAG_CHAP_LIST) == DownloadFlag.DOWNLOAD_FLAG_CHAP_LIST;
	}

	public boolean isDownloadPreRes() {
		int preResDownFlag = DownloadFlag.DOWNLOAD_FLAG_PER_RES;
		return (mDownloadFlagFinished & preResDownFlag) == preResDownFlag;
	}

	/**
	 * True once mDownloadFlag covers every required bit, with the chapter-list bit always counted
	 * as covered. For example, if CHAP and HEAD are required and mDownloadFlag holds only CHAP,
	 * the result is false; once HEAD is added it is true.
	 */
	public boolean isDownloadFinish() {
		return ((mDownloadFlag | DownloadFlag.DOWNLOAD_FLAG_CHAP_LIST) & mDownloadFlagFinished) == mDownloadFlagFinished;
	}

	public boolean isFreeDownload() {
		return STR.isEmpty(mFeeURL);
	}

	public boolean hasDownloadStatus() {
		return mDownloadStatus != Download.STATUS_INVALID;
	}

	public boolean isBookDownload() {
		return false;
	}

	public boolean isCacheDownload() {
		return false;
	}

	public boolean isShowProgressDialog() {
		return mProgressDialogMsg != null;
	}

	public boolean isNeedPreProcess() {
		return false;
	}

	public boolean isForbidShowToast() {
		// Only a Boolean under "notShowToast" counts; any other type gives false.
		if (mParamsMap != null && mParamsMap.containsKey("notShowToast")) {
			Object oValue = mParamsMap.get("notShowToast");
			if (oValue != null && oValue instanceof Boolean) {
				return (Boolean) oValue;
			}
		}
		return false;
	}

	public void setDownloadFrom(int value) {
		mDownloadFrom = value;
	}

	public int getDownloadFrom() {
		return mDownloadFrom;
	}

	public boolean isPriority() {
		return mIsPriority;
	}

	public void setIsPriority(boolean value) {
		this.mIsPriority = value;
	}

	public int getChapId() {
		return 0;
	}

	public boolean isEpubDownload() {
		return DownType.DOWNLOAD_TYPE_EPUB_CHAP == mDownloadType
				|| DownType.DOWNLOAD_TYPE_EPUB_CHAP_CACHE == mDownloadType
				|| DownType.DOWNLOAD_TYPE_EPUB_CHAP_CACHE_ZIP == mDownloadType
				|| DownType.DOWNLOAD_TYPE_EPUB_FILE == mDownloadType
				|| DownType.DOWNLOAD_TYPE_EPUB_PACKAGE == mDownloadType;
	}

	public void putExtra(String name, Object value) {
		mParamsMap.put(name, value);
	}

	/**
	 * A key that is present returns its stored value even when that value is null; defaultValue is
	 * used only for absent keys.
	 */
	public Object getExtra(String name, Object defaultValue) {
		if (mParamsMap.containsKey(name)) {
			return mParamsMap.get(name);
		}
		return defaultValue;
	}

	public abstract String getKey();

	public abstract String getBookPathName();

	public abstract String getChapPathName();

	public String getFeeUrl() {
		return mFeeURL;
	}

	public String getDRMTokenData() {
		return mDRMTokenData;
	}

	public void setDRMTokenData(String value) {
		mDRMTokenData = value;
	}

	public void setPauseDown(boolean value) {
		mIsPauseDown = value;
	}

	public void setDownloadStatus(int value) {
		mDownloadStatus = value;
	}

	public void setProgressDialogMsg(String value) {
		mProgressDialogMsg = value;
	}

	public String getProgressDialogMsg() {
		return mProgressDialogMsg;
	}

	public void setAllowShowOrder(boolean value) {
		mAllowShowOrder = value;
	}

	public void setNeedMergeExistNode(boolean value) {
		mNeedMergeExistNode = value;
	}

	public void setTaskCancelFlag(TaskCancelFlag flag) {
		mTaskCancelFlag = flag;
	}

	public boolean needMergeExistNode() {
		return mNeedMergeExistNode;
	}

	public boolean allowShowOrder() {
		return mAllowShowOrder;
	}

	public boolean isFeeByAutoOrder() {
		return mFeeByAutoOrder;
	}

	public void setFeeByAutoOrder(boolean value) {
		mFeeByAutoOrder = value;
	}

	/**
	 * Sets the flag under mTaskStatusLocker, then detaches from ObserverLifecycleMgr only when
	 * mHasBindToLifecycleOwner is set.
	 */
	public void finishTask() {
		synchronized (mTaskStatusLocker) {
			mTaskFinished = true;
		}

		if (mHasBindToLifecycleOwner) {
			ObserverLifecycleMgr.getInstance().unbind(this);
		}
	}

	public boolean isFinishTask() {
		return mTaskFinished;
	}

	public boolean isTaskCancelByUser() {
		return mTaskCancelByUser;
	}

	public void setTaskCancelByUser(boolean value) {
		mTaskCancelByUser = value;
	}

	public void setForbidPostToGlobalHandler(boolean value) {
		mForbidPostToGlobalHandler = value;
	}

	public boolean allowPostToGlobalHandler() {
		// 未禁用全局Handler，或者没有任何观察者时，才允许投递到全局Handler
		return !mForbidPostToGlobalHandler || mLifecycleObservers.size() <= 0;
	}

	/**
	 * Calling any of the three setters switches the node to its own HTTP fields. After
	 * setHttpParams alone, isUseHttpPost returns mUseHttpPost (false unless set) and
	 * getHttpHeaders returns mHttpHeaders, possibly null, instead of the provider defaults.
	 */
	public void setUseHttpPost(boolean value) {
		mUseHttpPost = value;
		mUseCustomHttpEnv = true;
	}

	public boolean isUseHttpPost() {
		return mUseCustomHttpEnv ? mUseHttpPost : isDefHttpEnvMethodPost();
	}

	public void setHttpHeaders(HashMap<String, String> value) {
		mHttpHeaders = value;
		mUseCustomHttpEnv = true;
	}

	public HashMap<String, String> getHttpHeaders() {
		return mUseCustomHttpEnv ? mHttpHeaders : getDefHttpEnvHeaders();
	}

	public void setHttpParams(HashMap<String, String> value) {
		mHttpParams = value;
		mUseCustomHttpEnv = true;
	}

	/**
	 * Ignores the custom-environment switch and returns the field as it is.
	 */
	public HashMap<String, String> getHttpParams() {
		return mHttpParams;
	}

	/**
	 * Each getNodeX cast throws ClassCastException when this node is not of that subclass.
	 */
	public DownNodeChapter getNodeChapter() {
		return (DownNodeChapter) this;
	}

	public DownNodeChapterCache getNodeChapterCache() {
		return (DownNodeChapterCache) this;
	}

	public DownNodePackage getNodePackage() {
		return (DownNodePackage) this;
	}

	public DownNodeBook getNodeBook() {
		return (DownNodeBook) this;
	}

	/**
	 * Takes the listeners first and then settings that only widen: priority, show-order and merge
	 * flags can be turned on but never off. A set download source, non-empty extras and a
	 * non-empty dialog message from the other node overwrite this node's values.
	 */
	public void mergeNode(DownNodeBase downNodeBase) {
		addDownNodeListeners(downNodeBase);

		// 当前节点为收费下载而待合并节点为免费下载时，改用待合并节点的下载地址
		if (!isFreeDownload() && downNodeBase.isFreeDownload()
				&& !downNodeBase.isNeedPreProcess()) {
			// The switch applies only when the other node needs no pre-processing, which rules out
			// patch-build cache nodes. Clearing mFeeURL makes this node free, and its own URL is
			// kept when the other node has none.
			mFeeURL = null;
			if (!STR.isEmpty(downNodeBase.mDownloadUrl)) {
				mDownloadUrl = downNodeBase.mDownloadUrl;
			}
		}

		if(downNodeBase.mIsPriority) {
			mIsPriority = true;
		}

		if(downNodeBase.mAllowShowOrder){
			mAllowShowOrder = true;
		}

		if(downNodeBase.mNeedMergeExistNode) {
			mNeedMergeExistNode = true;
		}

		if(downNodeBase.mDownloadFrom != -1) {
			mDownloadFrom = downNodeBase.mDownloadFrom;
		}

		if(downNodeBase.mParamsMap != null && downNodeBase.mParamsMap.size() > 0) {
			// Keys present in both maps take the other node's value.
			mParamsMap.putAll(downNodeBase.mParamsMap);
		}

		if (!STR.isEmpty(downNodeBase.mProgressDialogMsg)) {
			mProgressDialogMsg = downNodeBase.mProgressDialogMsg;
		}
	}

	public void addDownNodeListeners(DownNodeBase downNodeBase) {
		synchronized (mLocker) {
			// For an owner present in both maps, the other node's list replaces this one's, and
			// the list objects end up shared by both nodes rather than copied.
			mLifecycleObservers.putAll(downNodeBase.mLifecycleObservers);
			mHasBindToLifecycleOwner |= downNodeBase.mHasBindToLifecycleOwner;
		}
	}

	/**
	 * lifecycleOwner可以为空，表示由开发者自行取消消息通知
	 */
	@Override
	public void addObserver(Object lifecycleOwner, MsgObserver observer) {
		synchronized (mLocker) {
			// The owner's list is created on first use; a null owner is a valid HashMap key.
			List<MsgObserver<TaskResult, DownNodeBase>> lifecycleObservers = mLifecycleObservers.get(lifecycleOwner);
			if (lifecycleObservers == null) {
				lifecycleObservers = new ArrayList<>();
				mLifecycleObservers.put(lifecycleOwner, lifecycleObservers);
			}
			lifecycleObservers.add(observer);
		}

		// Only non-null owners are bound to ObserverLifecycleMgr, and the flag records this so
		// that finishTask knows to unbind.
		if (lifecycleOwner != null) {
			mHasBindToLifecycleOwner = true;
			ObserverLifecycleMgr.getInstance().bind(lifecycleOwner, this);
		}
	}

	@Override
	public void removeObserver(Object lifecycleOwner) {
		synchronized (mLocker) {
			// Drops every observer registered under that owner at once.
			this.mLifecycleObservers.remove(lifecycleOwner);
		}
	}

	public void postMessage(final TaskResult result, final String msg) {
		// mLocker is held only while queuing. Each observer gets its own runInMain task that calls
		// update with this node, and null entries are skipped.
		synchronized (mLocker) {
			for (Iterator<List<MsgObserver<TaskResult, DownNodeBase>>> iterator = mLifecycleObservers.values().iterator();
				 iterator.hasNext();
			) {
				List<MsgObserver<TaskResult, DownNodeBase>> lifecycleOwnerObservers = iterator.next();
				if (lifecycleOwnerObservers != null) {
					for (final MsgObserver<TaskResult, DownNodeBase> observer: lifecycleOwnerObservers) {
						UIQueuedWork.runInMain(() -> {
							if (observer != null) {
								observer.update(result, msg, DownNodeBase.this);
							}
						});
					}
				}
			}
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Logs at error level when the garbage collector finalizes a node.
		Log.e("Download", "DownNode finalize:" + this);
	}

	private boolean isDefHttpEnvMethodPost() {
		// The provider is looked up on first need and cached in the field. If the lookup returns
		// null, the next call tries again, and until then the method counts as not POST.
		if (mDownEnvProvider == null) {
			Router.getInstance();
			mDownEnvProvider = (IDownEnvProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/func/IDownEnvProviderImpl");
		}
		// The method is POST only when the provider's value equals "post", ignoring case.
		return mDownEnvProvider != null ? ("post".equalsIgnoreCase(mDownEnvProvider.getDefHttpMethod())) : false;
	}

	private HashMap<String, String> getDefHttpEnvHeaders() {
		if (mDownEnvProvider == null) {
			Router.getInstance();
			mDownEnvProvider = (IDownEnvProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/func/IDownEnvProviderImpl");
		}
		// Returns null headers while no provider can be found.
		return mDownEnvProvider != null ? mDownEnvProvider.getDefHttpHeaders() : null;
	}
}
