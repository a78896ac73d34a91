/*
 * Exercises the message bus behind /func/MsgBusProviderImpl with two observers added in setUp. One
 * has no owner and stays registered until tearDown removes it; the other is tied to a
 * LifecycleRegistry that the tests move between CREATED, RESUMED and DESTROYED. Each observer
 * records name:what/data in heard. Posts are followed by idling the main looper, so queued
 * deliveries run before the assertions.
 */
package com.torbedor.app.plugin.reader.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readFunc.base.api.IMsgBusProvider;
import com.torbedor.readFunc.base.msg.MsgObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The message bus behind /func/MsgBusProviderImpl. */
@RunWith(RobolectricTestRunner.class)
public class MsgBusProviderTest {
    private final List<String> heard = new ArrayList<>();
    private LifecycleRegistry lifecycle;
    /**
     * The lambda reads the lifecycle field only when called, so the owner can exist before setUp
     * assigns the registry.
     */
    private final LifecycleOwner owner = () -> lifecycle;
    private IMsgBusProvider<Object, Object, LifecycleOwner> bus;
    private MsgObserver<Object, Object> forever;

    @SuppressWarnings("unchecked")
    @Before
    public void setUp() {
        bus = (IMsgBusProvider<Object, Object, LifecycleOwner>) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/func/MsgBusProviderImpl");
        lifecycle = new LifecycleRegistry(owner);
        // The registry is driven only by markState, which sets its state directly; RESUMED makes
        // the owned observer active from the start.
        lifecycle.markState(Lifecycle.State.RESUMED);
        forever = observer("forever");
        bus.addObserve(null, forever, false);
        // The owned observer is added with true, and it alone later receives a message posted with
        // ignoreUnforced set.
        bus.addObserve(owner, observer("owned"), true);
    }

    @After
    public void tearDown() {
        // Destroying the lifecycle ends the owned observers; the ownerless one is tied to no
        // lifecycle, so it is removed by hand.
        lifecycle.markState(Lifecycle.State.DESTROYED);
        bus.removeObserver(forever);
    }

    private MsgObserver<Object, Object> observer(String name) {
        return (what, errMsg, data) -> heard.add(name + ":" + what + "/" + data);
    }

    private void post(String what, boolean ignoreUnforced) {
        bus.postMsg(what, 1, ignoreUnforced);
        // Idling runs the deliveries posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Each live observer once; a late one does not get the earlier message
    @Test
    public void postedMessageReachesEachLiveObserverOnceAndNoLateOne() {
        post("a", false);
        // Added after a was delivered, with an active owner; the idle and assertion below show
        // that a is not replayed to it.
        bus.addObserve(owner, observer("late"), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[forever:a/1, owned:a/1]", heard.toString());
        post("b", false);
        assertEquals("[forever:a/1, owned:a/1, forever:b/1, owned:b/1, late:b/1]", heard.toString());
    }

    // Messages posted together all arrive in order; unforced-ignoring ones reach only forced observers;
    // an observer stopped meanwhile gets the latest once when it starts again, never twice
    @Test
    public void queuedForcedAndPausedDelivery() {
        bus.postMsg("a", 1, false);
        // Posted with ignoreUnforced true, b reaches only owned, the observer added as forced. One
        // idle delivers both posts in the order they were posted.
        bus.postMsg("b", 1, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[forever:a/1, owned:a/1, owned:b/1]", heard.toString());
        heard.clear();
        // While the owner is only CREATED, owned misses c at posting and receives it on returning
        // to RESUMED. The second stop and start deliver nothing more, so c appears once for each
        // observer.
        lifecycle.markState(Lifecycle.State.CREATED);
        post("c", false);
        lifecycle.markState(Lifecycle.State.RESUMED);
        lifecycle.markState(Lifecycle.State.CREATED);
        lifecycle.markState(Lifecycle.State.RESUMED);
        assertEquals("[forever:c/1, owned:c/1]", heard.toString());
    }

    // An observer that was added and removed again is no longer held by the bus
    @Test
    public void removedObserverIsReleased() {
        MsgObserver<Object, Object> gone = observer("gone");
        WeakReference<MsgObserver<Object, Object>> ref = new WeakReference<>(gone);
        bus.addObserve(null, gone, false);
        bus.removeObserver(gone);
        // Dropping the local variable leaves the weak reference as the test's only link, so a
        // cleared reference means the bus kept none.
        gone = null;
        // Up to twenty collection requests, stopping early once the reference clears, because
        // System.gc is only a request.
        for (int i = 0; i < 20 && ref.get() != null; i++) System.gc();
        assertNull(ref.get());
    }
}
