/*
 * Runs paid-content fee tasks for a reader. Callers submit fee intents, which are posted as
 * messages to one background HandlerThread. There, FeeTaskHandler keeps a single front task and an
 * insertion-ordered map of background tasks. A started task goes to the fee service API, and a
 * successful response body goes on to the protocol provider. Protocol outcomes, service failures
 * and cancellations all end in onFeeTaskStatusChange, which notifies the intent's callback and the
 * message bus, and on a final result removes the task and queues the next background one. Order
 * prompts go to the registered order listener, whose answer comes back to the worker as a success
 * or cancel message.
 */
package com.torbedor.readFunc.fee.manager;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;
import android.util.SparseIntArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readFunc.base.api.IBookManagerProvider;
import com.torbedor.readFunc.base.api.IFeeProtocolProvider;
import com.torbedor.readFunc.base.api.IFeeServiceAPIProvider;
import com.torbedor.readFunc.base.api.IMsgBusProvider;
import com.torbedor.readFunc.fee.FeeUtil;
import com.torbedor.router.api.Router;

import java.util.LinkedHashMap;

/**
 * 阅读器的内容收费处理管理器
 */
public class FeeManager implements IFeeManage {
    /**
     * Created on the first getInstance call; its constructor also starts the worker thread.
     */
    private static FeeManager sInstance = null;

    /**
     * Looked up once in the constructor and reused for every observer registration and result
     * broadcast.
     */
    private IMsgBusProvider mMsgObserver;
    private TaskManager mFeeTaskMgr ;
    /**
     * Holds at most one order listener. It is written from caller threads and read from fee
     * callbacks, so every access goes through mOrderListenerLocker.
     */
    private IFeeOrderListener mOrderListener;
    private final Object mOrderListenerLocker = new Object();

    /**
     * Auto-order flags by book ID. An entry is filled on the first isAutoOrder read and replaced
     * by setAutoOrder.
     */
    private ArrayMap<Integer, Boolean> mAutoOrderMap = new ArrayMap<>();
    //用以保存各书最小收费章节ID
    private SparseIntArray mMinFeeChapIdList ;


    private FeeManager() {
        Router.getInstance();
        mMsgObserver = (IMsgBusProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin","/func/MsgBusProviderImpl");
        mFeeTaskMgr = new TaskManager();
        mMinFeeChapIdList = new SparseIntArray();
        // start() creates mFeeTaskHandler from the thread's looper, so it must run before any add,
        // cancel or success message is posted. Calling it here means the handler exists by the
        // time getInstance returns.
        mFeeTaskMgr.start();
    }

    public static FeeManager getInstance() {
        // Double-checked creation: the outer check skips locking once the instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (sInstance == null) {
            synchronized (FeeManager.class) {
                if (sInstance == null)
                    sInstance = new FeeManager();
            }
        }
        return sInstance;
    }



    /**
     * Only posts an add message; duplicate checks, priority and starting all happen later in
     * onFeeAdd on the worker thread.
     */
    @Override
    public void startFee(AbsFeeIntent feeTask) {
        mFeeTaskMgr.addAndStartFee(feeTask);
    }

    /**
     * Passes no reason, so the handler reports the cancel as FEE_CANCEL. A key that matches no
     * pending task is ignored.
     */
    @Override
    public void cancelFee(String key) {
        mFeeTaskMgr.cancelFeeTask(key);
    }

    /**
     * Answers from the cache when it can. Otherwise it asks the book manager provider once and
     * caches the answer, so later reads do not see provider-side changes made outside
     * setAutoOrder.
     */
    @Override
    public boolean isAutoOrder(int bookID) {
        if (mAutoOrderMap.containsKey(bookID)) {
            return mAutoOrderMap.get(bookID);
        } else {
            Router.getInstance();
            IBookManagerProvider provider = (IBookManagerProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin","/func/BookManagerProviderImpl");
            boolean ret = provider.isBookAutoOrder(bookID);
            mAutoOrderMap.put(bookID, ret);
            return ret;
        }
    }

    /**
     * Writes through to the provider only when the cached value is missing or different. For
     * example, calling setAutoOrder(7, true) twice stores and persists the flag once.
     */
    @Override
    public void setAutoOrder(int bookId, boolean autoOrder) {
        if (!mAutoOrderMap.containsKey(bookId)
                || (autoOrder != mAutoOrderMap.get(bookId))) {
            mAutoOrderMap.put(bookId, autoOrder);
            Router.getInstance();
            IBookManagerProvider provider = (IBookManagerProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin","/func/BookManagerProviderImpl");
            provider.setBookAutoOrder(bookId, autoOrder);
        }
    }

    /**
     * Keeps the smallest chapter ID per book, with 0 meaning unset. With 120 stored, 90 replaces
     * it and 150 is ignored. A stored 0 is treated as unset, so the next call overwrites it.
     */
    @Override
    public void setMinFeeChapID(int bookId, int chapId) {
        int currChapID = getMinFeeChapID(bookId);
        if (currChapID == 0 || chapId < currChapID) {
            mMinFeeChapIdList.put(bookId, chapId);
        }
    }

    /**
     * Returns 0 for a book with no entry, the same value setMinFeeChapID treats as unset.
     */
    @Override
    public int getMinFeeChapID(int bookId) {
        int currChapID = 0;
        if (mMinFeeChapIdList.indexOfKey(bookId) >= 0) {
            currChapID = mMinFeeChapIdList.get(bookId);
        }
        return currChapID;
    }

    /**
     * Called from the order callback; posting a cancel message keeps task-state changes on the
     * worker thread.
     */
    private void cancelFeeByOrder(String feeKey, AbsFeeResult.FailReason failReason) {
        mFeeTaskMgr.cancelFeeTask(feeKey, failReason);
    }

    private void successFeeByOrder(String feeKey, AbsFeeResult result) {
        // The key is attached before posting because onOrderFeeSuccess acts only on a result whose
        // key matches the current front task.
        result.setFeeIntentKey(feeKey);
        mFeeTaskMgr.successOrderFee(result);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addObserver(Object owner, IFeeObserver<? extends AbsFeeResult, ? extends AbsFeeIntent> observer, boolean sticky) {
        mMsgObserver.addObserve(owner, observer, sticky);
    }


    @Override
    public void removeObserver(IFeeObserver<? extends AbsFeeResult, ? extends AbsFeeIntent> observer) {
        mMsgObserver.removeObserver(observer);
    }


    /**
     * AndroidX Version
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setOrderListener(final LifecycleOwner owner, IFeeOrderListener<? extends AbsFeeResult, ? extends AbsFeeIntent> listener) {
        // Replaces any earlier listener; only one order listener is held at a time.
        synchronized (mOrderListenerLocker) {
            mOrderListener = listener;
        }
        // Clears the listener once the owner's lifecycle reaches DESTROYED, so fee callbacks stop
        // calling it. The owner's current state is checked on every event, not the event value.
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                Lifecycle.State currentState = owner.getLifecycle().getCurrentState();
                if (currentState == Lifecycle.State.DESTROYED) {
                    synchronized (mOrderListenerLocker) {
                        mOrderListener = null;
                    }
                }
            }
        });
    }

    /**
     * AndroidSupport version
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setOrderListenerForSupport(final android.arch.lifecycle.LifecycleOwner owner,
                                           IFeeOrderListener<? extends AbsFeeResult, ? extends AbsFeeIntent> listener) {
        // Same behaviour as setOrderListener but for the android.arch lifecycle types; both write
        // the same field.
        synchronized (mOrderListenerLocker) {
            mOrderListener = listener;
        }
        owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(android.arch.lifecycle.LifecycleOwner source, android.arch.lifecycle.Lifecycle.Event event) {
                android.arch.lifecycle.Lifecycle.State currentState = owner.getLifecycle().getCurrentState();
                if (currentState == android.arch.lifecycle.Lifecycle.State.DESTROYED) {
                    synchronized (mOrderListenerLocker) {
                        mOrderListener = null;
                    }
                }
            }
        });
    }

    /**
     * Calls the intent's own callback first, if it has one, then broadcasts non-sticky on the
     * message bus. This runs for every status change, including results that are neither success
     * nor failure.
     */
    private void postResultMsg(AbsFeeResult result, AbsFeeIntent feeTask) {
        IFeeResultListener callback = feeTask.callback;
        if (callback != null) {
            callback.onFeeResult(result, feeTask);
        }
        mMsgObserver.postMsg(result, feeTask, false);
    }

    /**
     * 在独立线程中处理收费任务：前台任务优先，重复添加的任务被忽略
     */
    class TaskManager extends HandlerThread {

        /**
         * Null until start() has run.
         */
        FeeTaskHandler mFeeTaskHandler;

        TaskManager() {
            super("FeeTaskManager");
        }

        @Override
        public synchronized void start() {
            super.start();
            // getLooper() waits until the new thread's looper is ready, so the handler is bound to
            // the worker thread.
            mFeeTaskHandler = new FeeTaskHandler(getLooper());
        }


        public void addAndStartFee(AbsFeeIntent feeTask) {
            Message msg = mFeeTaskHandler.obtainMessage(FeeTaskHandler.MSG_ADD_FEE_TASK, feeTask);
            mFeeTaskHandler.sendMessage(msg);
        }

        public void cancelFeeTask(String feeIntentKey) {
            cancelFeeTask(feeIntentKey, null);
        }

        public void cancelFeeTask(String feeIntentKey, AbsFeeResult.FailReason reason) {
            Message msg = mFeeTaskHandler.obtainMessage(FeeTaskHandler.MSG_CANCEL_FEE_TASK, feeIntentKey);
            // The enum travels as its ordinal in arg1, with -1 meaning no reason; handleMessage
            // maps it back through FailReason.values().
            msg.arg1 = reason == null ? -1 : reason.ordinal();
            mFeeTaskHandler.sendMessage(msg);
        }

        public void successOrderFee(AbsFeeResult result) {
            Message msg = mFeeTaskHandler.obtainMessage(FeeTaskHandler.MSG_ORDER_FEE_SUCCESS, result);
            mFeeTaskHandler.sendMessage(msg);
        }

    }

    /**
     * Owns the queue state, mFrontFeeTask and mBackgroundTasks, and processes its messages one at
     * a time on the TaskManager looper.
     */
    class FeeTaskHandler extends Handler {

        private static final int MSG_ADD_FEE_TASK = 0;
        /**
         * Sent only by startNextFeeTask, not by any TaskManager method.
         */
        private static final int MSG_START_FEE_TASK = 1;
        private static final int MSG_CANCEL_FEE_TASK = 2;
        private static final int MSG_ORDER_FEE_SUCCESS = 3;

        private AbsFeeIntent mFrontFeeTask;
        /**
         * Background tasks keyed by intent key, in insertion order; startNextFeeTask takes the
         * oldest.
         */
        private LinkedHashMap<String, AbsFeeIntent> mBackgroundTasks = new LinkedHashMap<>();

        /**
         * Both providers are fetched once, when the handler is built in TaskManager.start.
         */
        private IFeeServiceAPIProvider mFeeService = FeeUtil.getFeeServiceApiProvider();
        private IFeeProtocolProvider mFeeProtocolHandler = FeeUtil.getFeeProtocolProvider();

        FeeTaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ADD_FEE_TASK:
                    onFeeAdd((AbsFeeIntent) msg.obj);
                    break;
                case MSG_START_FEE_TASK:
                    startFeeInternal((AbsFeeIntent) msg.obj);
                    break;
                case MSG_CANCEL_FEE_TASK:
                    AbsFeeResult.FailReason reason;
                    if(msg.arg1 == -1) {
                        reason = null;
                    }else {
                        reason = AbsFeeResult.FailReason.values()[msg.arg1];
                    }
                    onFeeCancel((String) msg.obj, reason);
                    break;
                case MSG_ORDER_FEE_SUCCESS:
                    onOrderFeeSuccess((AbsFeeResult) msg.obj);
                    break;
            }
        }

        /**
         * A key that is already the front task is ignored. A background request whose key is
         * already queued is also ignored. A front request cancels any current front task and
         * starts at once. A background request is stored and starts immediately only when no front
         * task exists. For example, with front A running, adding background B stores B without
         * starting it, and adding front C cancels A and starts C.
         */
        private void onFeeAdd(AbsFeeIntent feeTask) {
            boolean isInBGList = mBackgroundTasks.containsKey(feeTask.getKey());
            boolean isInFrontList = mFrontFeeTask != null && mFrontFeeTask.getKey().equals(feeTask.getKey());
            boolean isFrontHasTask = mFrontFeeTask != null;
            boolean isNeedInFront = feeTask.frontFee;
            boolean doNothing = isInFrontList || (isInBGList && !isNeedInFront);
            boolean addToFrontList = isNeedInFront && !isInFrontList;
            if (doNothing) {
                return;
            }
            if (addToFrontList) {
                if (isFrontHasTask) {
                    // The cancel reports a FAIL result for the old task. When that result counts
                    // as failed, the old task is removed and the next background task is queued.
                    cancelFeeTaskInternal(mFrontFeeTask, null);
                }
                // Assigned only after the cancel, because the cancel call reads this field to find
                // the task to stop.
                mFrontFeeTask = feeTask;
                startFeeInternal(feeTask);
            } else {
                mBackgroundTasks.put(feeTask.getKey(), feeTask);
                if (!isFrontHasTask) {
                    startFeeInternal(feeTask);
                }
            }
        }

        /**
         * Checks the front task first, then the background map; an unknown key does nothing. The
         * onFeeRemove after the cancel removes the task even if the FAIL result did not already
         * remove it.
         */
        private void onFeeCancel(String feeKey, AbsFeeResult.FailReason reason) {
            boolean isInFrontList = mFrontFeeTask != null && mFrontFeeTask.getKey().equals(feeKey);
            boolean isInBGList = mBackgroundTasks.containsKey(feeKey);
            AbsFeeIntent feeTask;
            if (isInFrontList) {
                feeTask = mFrontFeeTask;
            } else if (isInBGList) {
                feeTask = mBackgroundTasks.get(feeKey);
            }else {
                feeTask = null;
            }
            if (feeTask != null) {
                cancelFeeTaskInternal(feeTask, reason);
                onFeeRemove(feeKey);
            }
        }

        /**
         * Clears both places, because a front request for a key already queued in the background
         * leaves that background entry in the map.
         */
        private void onFeeRemove(String feeTaskKey) {
            if (mFrontFeeTask != null && mFrontFeeTask.getKey().equals(feeTaskKey)) {
                mFrontFeeTask = null;
            }
            mBackgroundTasks.remove(feeTaskKey);
        }

        private void onOrderFeeSuccess(AbsFeeResult result) {
            String feeKey = result.getFeeIntentKey();
            // Only the current front task accepts an order success; a result for a key that was
            // cancelled, replaced or finished is dropped.
            if (feeKey != null && mFrontFeeTask != null && mFrontFeeTask.getKey().equals(feeKey)) {
                onFeeTaskStatusChange(result, mFrontFeeTask);
            }
        }

        /**
         * Every task outcome passes through here. A result that is neither success nor failure is
         * only posted and the task stays queued; a final result removes the task and queues the
         * next background one.
         */
        private void onFeeTaskStatusChange(AbsFeeResult result, AbsFeeIntent mFeeTask) {
            postResultMsg(result, mFeeTask);
            if (result.isSuccess() || result.isFailed()) {
                onFeeRemove(mFeeTask.getKey());
                startNextFeeTask();
            }
        }

        /**
         * Picks the first non-null entry in insertion order and posts a start message, so the
         * start runs in a later handler turn after the current status change finishes.
         */
        private void startNextFeeTask() {
            AbsFeeIntent nextTask = null;
            for(AbsFeeIntent bkTask : mBackgroundTasks.values()){
                if (bkTask != null){
                    nextTask = bkTask;
                    break;
                }
            }
            if (nextTask != null) {
                Message msg = this.obtainMessage(MSG_START_FEE_TASK, nextTask);
                this.sendMessage(msg);
            }
        }

        /**
         * Stops the service request, then reports a FAIL result, defaulting the reason to
         * FEE_CANCEL. Observers therefore see a cancellation as a failure.
         */
        private void cancelFeeTaskInternal(AbsFeeIntent feeTask, AbsFeeResult.FailReason reason) {
            mFeeService.cancelFee(feeTask);
            if (reason == null) {
                reason = AbsFeeResult.FailReason.FEE_CANCEL;
            }
            AbsFeeResult result = FeeUtil.createFeeResult(AbsFeeResult.FeeStatus.FAIL);
            result.setFailReason(reason);
            onFeeTaskStatusChange(result , feeTask);
        }

        private void startFeeInternal(AbsFeeIntent feeTask) {
            // The service reports back through mFeeServiceCallback.
            mFeeService.getFee(feeTask, mFeeServiceCallback);
        }

        /**
         * Receives the parsed outcome of a service response from the protocol provider.
         */
        private final IFeeProtocolProvider.Callback<AbsFeeResult, AbsFeeIntent> mFeeProtocolCallback =
                new IFeeProtocolProvider.Callback<AbsFeeResult, AbsFeeIntent>() {
                    @Override
                    public void onFeeSuccess(AbsFeeResult result, AbsFeeIntent intent) {
                        onFeeTaskStatusChange(result, intent);
                    }

                    @Override
                    public void onFeeFail(AbsFeeResult result, AbsFeeIntent intent) {
                        onFeeTaskStatusChange(result, intent);
                        // Runs after the status change, so observers are notified before the
                        // minimum fee chapter is recorded.
                        setMinFeeChapIdByFail(result, intent);
                    }

                    @Override
                    public void onShowOrder(AbsFeeResult result, AbsFeeIntent intent) {
                        // The listener is called while the lock is held, so a lifecycle destroy
                        // cannot clear it between the null check and the call.
                        synchronized (mOrderListenerLocker) {
                            if (mOrderListener != null) {
                                mOrderListener.onOrder(result, intent, mOrderCallback);
                                return;
                            }
                        }
                        // With no order listener registered, the task fails with FEE_NEED_FRONT
                        // instead of showing an order.
                        result.setFeeStatus(AbsFeeResult.FeeStatus.FAIL);
                        result.setFailReason(AbsFeeResult.FailReason.FEE_NEED_FRONT);
                        onFeeTaskStatusChange(result, intent);
                    }

                    // Only chapter fees whose failure reason is not FEE_API_FETCH_ERR count. For
                    // example, a chapter-35 failure for book 12 lowers that book's minimum to 35
                    // when it was 0 or above 35.
                    private void setMinFeeChapIdByFail(AbsFeeResult result, AbsFeeIntent intent) {
                        if (result == null) {
                            return;
                        }
                        boolean isChapFee = AbsFeeIntent.FeeType.CHAP == intent.getFeeType();
                        boolean isError = AbsFeeResult.FailReason.FEE_API_FETCH_ERR.equals(result.getFailReason());
                        boolean supply = isChapFee && !isError;
                        if (supply) {
                            setMinFeeChapID(intent.getBookId(), intent.getChapId());
                        }
                    }
                };

        /**
         * A response body goes to the protocol provider for parsing; a service failure is reported
         * straight away as the task's result.
         */
        private final IFeeServiceAPIProvider.Callback<Object, AbsFeeIntent, AbsFeeResult> mFeeServiceCallback =
                new IFeeServiceAPIProvider.Callback<Object, AbsFeeIntent, AbsFeeResult>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess(Object body, AbsFeeIntent feeIntent) {
                        mFeeProtocolHandler.doProcess(body, feeIntent, mFeeProtocolCallback);
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public void onFail(AbsFeeResult result, AbsFeeIntent task) {
                        onFeeTaskStatusChange(result, task);
                    }
                };

        /**
         * Given to the order listener. A result without a key is dropped, because the key is how
         * the worker finds the task.
         */
        private final IFeeOrderListener.Callback<AbsFeeResult> mOrderCallback = new IFeeOrderListener.Callback<AbsFeeResult>() {
            @Override
            public void onOrderBack(AbsFeeResult feeResult) {
                if (feeResult == null) {
                    return;
                }
                String feeKey = feeResult.getFeeIntentKey();
                if (feeKey == null) {
                    return;
                }
                // A success becomes an order-success message; anything else becomes a cancel
                // carrying the result's fail reason.
                if (feeResult.isSuccess()) {
                    onOrderSuccess(feeKey, feeResult);
                } else {
                    onOrderFailed(feeKey, feeResult.getFailReason());
                }
            }

            private void onOrderSuccess(String feeKey, AbsFeeResult result) {
                successFeeByOrder(feeKey, result);
            }

            private void onOrderFailed(String feeKey, AbsFeeResult.FailReason reason) {
                // A missing reason defaults to FEE_ORDER_FAIL, so a failed order is not reported
                // as a plain FEE_CANCEL.
                if (reason == null) {
                    reason = AbsFeeResult.FailReason.FEE_ORDER_FAIL;
                }
                cancelFeeByOrder(feeKey, reason);
            }
        };

    }

}
