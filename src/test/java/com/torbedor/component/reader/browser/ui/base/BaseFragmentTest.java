/*
 * Registers a recording IAppProvider in place of the host's own, calls BaseFragment's
 * showProgressDialog, and checks that the message, listener and extra argument arrive unchanged
 * and in order. The real AppProvider is registered again after each test.
 */
package com.torbedor.component.reader.browser.ui.base;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import com.torbedor.app.plugin.reader.provider.AppProvider;
import com.torbedor.base.app.api.IAppProvider;
import com.torbedor.base.ui.dialog.OnDialogEventListener;
import com.torbedor.modulep.router.PluginRouterClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BaseFragment's calls to the host's app provider. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    /**
     * Static because addProvider receives only the class, so the test never holds the instance
     * that records the call. Each call overwrites the previous record.
     */
    private static Object[] shown;

    /** Records the progress dialog it is asked to show. */
    public static class RecordingAppProvider implements IAppProvider {
        /**
         * Stores the three arguments in call order, matching the array the test compares against.
         * The other overrides do nothing or return fixed values.
         */
        @Override public void showProgressDialog(String msg, OnDialogEventListener l, Object extra) { shown = new Object[] {msg, l, extra}; }
        @Override public void hideProgressDialog() {}
        @Override public void showToast(String msg) {}
        @Override public Context getApplicationContext() { return null; }
        @Override public String getSDCardDirPath() { return null; }
        @Override public boolean canBookAppend(String referServerBookId) { return true; }
    }

    @After
    public void restoreProvider() {
        // Registers the real provider again under the same plugin name and path, so later tests do
        // not reach the recording class.
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", IAppProvider.IMPL_PATH, AppProvider.class);
    }

    // the progress dialog's listener and parameter reach the host
    @Test
    public void progressDialogPassesListenerAndParam() {
        PluginRouterClient.addProvider("pluginwebdiff_reader_plugin", IAppProvider.IMPL_PATH, RecordingAppProvider.class);
        OnDialogEventListener listener = extra -> { };
        // assertArrayEquals compares elements with equals, which for this lambda is identity, so
        // the very listener object must reach the host. The 7 is boxed to Integer on both sides.
        new BaseFragment<>().showProgressDialog("打开中", listener, 7);
        assertArrayEquals(new Object[] {"打开中", listener, 7}, shown);
    }
}
