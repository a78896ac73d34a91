/*
 * Static access point for app-wide context, resources, build config and main-thread posting. The
 * context and the build config are fetched lazily through the plugin router and cached in static
 * fields, and setApplicationContext can seed the context first. getResources and getString go
 * through getApplicationContext and so trigger the lookup when needed. isScreenPortrait reads
 * mContext directly and needs it already set.
 */
package com.torbedor.readBasics.utils.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.torbedor.base.app.api.IAppBuildConfigProvider;
import com.torbedor.base.app.api.IAppProvider;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.router.api.Router;

import java.lang.reflect.Field;

public class APPUtil {
    public static Context mContext;
    /**
     * -100 marks the mode as not yet resolved.
     */
    private static int mSharePreferenceMode = -100;

    private static volatile IAppBuildConfigProvider mBuildConfig = null;
    /**
     * Double-checked locking on a volatile field, guarded by the IAppBuildConfigProvider class
     * object. The provider is fetched once to test it and again to store it. If it is null,
     * mBuildConfig stays null and the next call retries.
     */
    public static IAppBuildConfigProvider buildConfig() {
        if (mBuildConfig == null) {
            synchronized (IAppBuildConfigProvider.class) {
                if (mBuildConfig == null) {
                    Router.getInstance();
                    if (PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/app/AppBuildConfigImpl") != null) {
                        Router.getInstance();
                        mBuildConfig = (IAppBuildConfigProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/app/AppBuildConfigImpl");
                    }
                }
            }
        }
        return mBuildConfig;
    }


    public static void setApplicationContext(Context context) {
        mContext = context;

    }

    public static Context getApplicationContext() {
        if (mContext == null) {
            Router.getInstance();
            IAppProvider appProvider = (IAppProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/app/AppProviderImpl");
            // Whatever the provider returns is cached; a null result leaves the next call to ask
            // again.
            mContext = appProvider.getApplicationContext();
        }
        return mContext;
    }

    public static Context getAppContext(){
        return getApplicationContext();
    }

    public static int getPreferenceMode() {
        if (mSharePreferenceMode != -100) {
            return mSharePreferenceMode;
        }

        try {
            // Reads Context.MODE_MULTI_PROCESS by reflection; if the lookup fails, 0 is cached
            // instead, so either outcome is reused on later calls.
            Field field = Context.class.getField("MODE_MULTI_PROCESS");
            mSharePreferenceMode = field.getInt(null);
            return mSharePreferenceMode;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        mSharePreferenceMode = 0;
        return mSharePreferenceMode;
    }

    public static Resources getResources(){
        return getApplicationContext().getResources();
    }

    public static String getString(int id){
        return getResources().getString(id);
    }

    /**
     * 在UI线程运行
     *
     * @param action
     */
    public static void runOnUiThread(Runnable action) {
        ArchTaskExecutor.getInstance().postToMainThread(action);
    }

    public static boolean isScreenPortrait() {
        Configuration configuration = mContext.getResources().getConfiguration();
        int ori = configuration.orientation; // 获取屏幕方向
        // ORIENTATION_UNDEFINED, like any value other than landscape, counts as portrait.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        } else {
            return true;
        }
    }
}
