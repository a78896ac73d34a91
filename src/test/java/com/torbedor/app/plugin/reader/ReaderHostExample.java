package com.torbedor.app.plugin.reader;

import static org.robolectric.Shadows.shadowOf;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.torbedor.app.reader.bridge.api.IReadComponentBridge;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.engine.core.LayoutCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the host's part, with Robolectric as the host. Opens the book of system
 * property "bid" (default 10001) through the route /read/bridge and prints what the user sees.
 * Run: mvn -B -q test -Dtest=ReaderHostExample -Dbid=10001
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderHostExample {

    @Test
    public void openBook() {
        Reader.server();
        int bid = Integer.getInteger("bid", Reader.BID);
        IReadComponentBridge bridge = (IReadComponentBridge) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/read/bridge");
        bridge.openBook(bid, null);
        BookBrowserActivity activity = Robolectric.buildActivity(BookBrowserActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView tip = activity.findViewById(R.id.tip);
        // settled: the tip is gone (book opened), offers a click (retry) or tells a failure
        Reader.waitFor("the reader to settle", () -> activity.isFinishing() || tip.getVisibility() == View.GONE
                || tip.hasOnClickListeners() || tip.getText().toString().contains("失败"));
        if (activity.isFinishing()) {
            System.out.println("The reader closed: " + ShadowToast.getTextOfLatestToast());
        } else if (tip.getVisibility() == View.GONE) {
            LayoutCore core = activity.getViewModel().getBrowserCore();
            System.out.printf("Book %d opened: %s, %d%%%n", bid, core.getChapterNameCur(), Math.round(core.getPositionPercent() * 100));
        } else {
            System.out.println("Tip: " + tip.getText());
            // why, as the reader logged it: DOWN_DRM_ERR is the licence server refusing the DRM token of
            // chapter 1 (it always refuses), FEE_CANCEL a fee check for a book the server does not have
            ShadowLog.getLogsForTag("Download").stream().filter(l -> l.type == Log.ERROR).reduce((a, b) -> b)
                    .ifPresent(l -> System.out.println("Reason: " + l.msg));
        }
    }
}
