/*
 * Static helpers for reader features, built on APPUtil. A lazily fetched app provider handles
 * toasts, progress dialogs and append checks. The other helpers post work and messages to a shared
 * Handler, which can be replaced through setCurrHandler and otherwise defaults to one on the main
 * looper, created on first use. doAsync first waits on that Handler, then hands the task to the
 * thread pool.
 */
package com.torbedor.readFunc.base.app;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torbedor.base.app.api.IAppProvider;
import com.torbedor.base.ui.dialog.OnDialogEventListener;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.utils.app.APPUtil;
import com.torbedor.readBasics.utils.threadpool.ThreadPool;
import com.torbedor.readBasics.utils.util.HandlerUtil;
import com.torbedor.router.api.Router;

public class APPFuncUtil extends APPUtil {

    private static Handler mCurrHandler = null;
    /**
     * volatile so that the double-checked lookup in getAPPProvider publishes a fully assigned
     * reference to other threads.
     */
    private volatile static IAppProvider mAppProvider;

    public static IAppProvider getAPPProvider() {
        if (null == mAppProvider) {
            synchronized (IAppProvider.class) {
                // The second check inside the lock stops threads that raced past the first check
                // from each repeating the router lookup.
                if (null == mAppProvider) {
                    Router.getInstance();
                    // If the plugin router returns no provider, this stays null and is looked up
                    // again on the next call; the delegating methods below would then throw
                    // NullPointerException.
                    mAppProvider = (IAppProvider)
                            PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/app/AppProviderImpl");
                }
            }
        }
        return mAppProvider;
    }


    public static void showToast(int id) {
        showToast(getString(id));
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static Resources getResources() {
        // mContext is inherited from APPUtil and must be set before any string or resource lookup.
        return mContext.getResources();
    }

    public static void showToast(String text) {
        getAPPProvider().showToast(text);
    }


    public static void doAsync(Runnable task, long delaytime) {
        // The delay elapses on the Handler's thread; only then is the task submitted to
        // ThreadPool, so the task is not run on the Handler itself.
        postDelay(() -> ThreadPool.submit(task), delaytime);
    }

    public static void postDelay(Runnable r, long delay) {
        Handler handler = getCurrHandler();
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(r, delay);
    }


    public static synchronized void sendEmptyMessage(int what) {
        // The default main-looper Handler does not override handleMessage, so the message only has
        // an effect when a Handler that handles it has been installed through setCurrHandler.
        getCurrHandler().sendEmptyMessage(what);
    }

    public static void post(Runnable r) {
        Handler handler = getCurrHandler();
        if (handler == null) {
            handler = HandlerUtil.getInstance().getHandler();
        }

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }

    /**
     * Replacing the Handler redirects all later post, postDelay and message calls. Passing null
     * makes the next getCurrHandler create a main-looper Handler.
     */
    public synchronized static void setCurrHandler(Handler currHandler) {
        mCurrHandler = currHandler;
    }

    public synchronized static void sendMessage(int what, Object object) {
        Handler handler = getCurrHandler();
        if (handler != null) {
            // obtainMessage takes a pooled Message already targeted at this handler; what and obj
            // are set on it before sending.
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.obj = object;
            handler.sendMessage(msg);
        }
    }

    /**
     * Synchronized together with setCurrHandler so that lazy creation and replacement cannot
     * interleave; the result is never null.
     */
    public synchronized static Handler getCurrHandler() {
        if (mCurrHandler == null) {
            mCurrHandler = new Handler(Looper.getMainLooper());
        }
        return mCurrHandler;
    }

    public synchronized static void showProgressDialog(String msg, OnDialogEventListener listener, Object object) {
        getAPPProvider().showProgressDialog(msg, listener, object);
    }

    public synchronized static void hideProgressDialog() {
        getAPPProvider().hideProgressDialog();
    }

    public synchronized static boolean canBookAppend(String fileName) {
        return getAPPProvider().canBookAppend(fileName);
    }

}
