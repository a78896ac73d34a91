/*
 * Runs chapter fee tasks through the FeeManager singleton in a Robolectric test against the server
 * that Reader.server() starts, and checks the FeeStatus or FailReason each task ends with. setUp
 * registers an order listener bound to a RESUMED lifecycle. The listener records each order result
 * and its callback so a test can answer the order later. start() builds and submits a fee intent
 * whose results collect in a map keyed by the intent's key. first() polls that map until a result
 * arrives.
 */
package com.torbedor.readFunc.fee.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.torbedor.app.plugin.reader.Reader;
import com.torbedor.readFunc.download.DownloadCreater;
import com.torbedor.readFunc.fee.FeeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Chapter fees through FeeManager, the fee service and protocol, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeeManagerTest {
    /**
     * Every result delivered for an intent, listed under the intent's key; the concurrent
     * collections here are written by fee callbacks while the test thread polls them.
     */
    private final Map<String, List<AbsFeeResult>> results = new ConcurrentHashMap<>();
    private final List<AbsFeeResult> orders = new CopyOnWriteArrayList<>();
    private final List<IFeeOrderListener.Callback<AbsFeeResult>> orderBacks = new CopyOnWriteArrayList<>();
    private LifecycleRegistry lifecycle;

    @Before
    public void setUp() {
        Reader.server();
        // The lambda reads the lifecycle field when it is called, so the owner can exist before
        // the registry that it returns.
        LifecycleOwner owner = () -> lifecycle;
        lifecycle = new LifecycleRegistry(owner);
        // The registry is moved to RESUMED before the listener is registered with this owner, and
        // tearDown moves it to DESTROYED after each test.
        lifecycle.markState(Lifecycle.State.RESUMED);
        // The host's order page: it records the order and answers later.
        FeeManager.getInstance().setOrderListener(owner, new IFeeOrderListener<AbsFeeResult, AbsFeeIntent>() {
            @Override
            public void onOrder(AbsFeeResult result, AbsFeeIntent task, Callback<AbsFeeResult> callback) {
                // The callback is added before the result, so once a test sees orders.size() == 1,
                // orderBacks.get(0) already holds the matching callback.
                result.setFeeIntentKey(task.getKey());
                orderBacks.add(callback);
                orders.add(result);
            }
        });
    }

    @After
    public void tearDown() {
        lifecycle.markState(Lifecycle.State.DESTROYED);
    }

    private AbsFeeIntent start(int bookId, int chapIndex, boolean front) {
        // front becomes setAllowShowOrder, which decides whether an unpaid chapter may reach the
        // order listener; each result the fee delivers is appended under the intent's key.
        AbsFeeIntent intent = FeeUtil.createFeeIntent(new DownloadCreater(true).createChapter(bookId, chapIndex, false)
                .setAllowShowOrder(front).create(), (r, i) -> results.computeIfAbsent(i.getKey(), k -> new CopyOnWriteArrayList<>()).add(r));
        FeeManager.getInstance().startFee(intent);
        return intent;
    }

    private AbsFeeResult first(AbsFeeIntent intent) {
        // Only the first result counts; later results for the same key are kept but never read.
        Reader.waitFor("the fee result of " + intent.getKey(), () -> results.containsKey(intent.getKey()));
        return results.get(intent.getKey()).get(0);
    }

    @Test
    public void freeChapterGetsItsDownloadInfo_unpaidOneAnOrderThenAFailedFee() {
        AbsFeeIntent free = start(Reader.BID, 0, false);
        AbsFeeIntent paid = start(Reader.BID, 2, true);
        assertTrue(first(free).isSuccess());
        // The URL is the failure message; chapter index 0 appears as chapter_id=1.
        assertTrue(first(free).getDownLoadUrl(), first(free).getDownLoadUrl().contains("chapter_id=1"));
        Reader.waitFor("the order", () -> orders.size() == 1);
        assertEquals(AbsFeeResult.FeeStatus.ORDER, orders.get(0).getFeeStatus());
        // Chapter index 2 appears as cp=3, one above the index, as in the download URL above.
        assertTrue(orders.get(0).getOrderUrl().contains("/trade/billing/order?bid=10001&cp=3"));
        // The status is changed before the stored callback is called, so the fee for the paid
        // chapter sees FAIL and ends as failed.
        orders.get(0).setFeeStatus(AbsFeeResult.FeeStatus.FAIL); // the user leaves without paying
        orderBacks.get(0).onOrderBack(orders.get(0));
        assertTrue(first(paid).isFailed());
    }

    // without an order page a paid chapter fails and marks the book's first fee chapter; no answer is a fetch error
    @Test
    public void unpaidBackgroundFeeFailsNotEnough_noAnswerIsAFetchError() {
        AbsFeeIntent paid = start(Reader.BID, 2, false);
        // Book 99999 gets no answer from the server, so its task ends with FEE_API_FETCH_ERR.
        AbsFeeIntent lost = start(99999, 0, false);
        assertEquals(AbsFeeResult.FailReason.FEE_NOT_ENOUGH, first(paid).getFailReason());
        // The first fee chapter is recorded asynchronously, so the test polls for it rather than
        // reading it once.
        Reader.waitFor("the first fee chapter", () -> FeeManager.getInstance().getMinFeeChapID(Reader.BID) == 2);
        assertEquals(AbsFeeResult.FailReason.FEE_API_FETCH_ERR, first(lost).getFailReason());
        assertEquals(0, FeeManager.getInstance().getMinFeeChapID(99999));
    }

    // cancelFee ends a queued task; a new front task cancels the one in front
    @Test
    public void cancelFeeAndANewFrontTaskEndTasksWithFeeCancel() {
        // The order is never answered, so this task stays in front until a later front task
        // replaces it.
        AbsFeeIntent front = start(Reader.BID, 2, true); // held by the unanswered order page
        AbsFeeIntent queued = start(Reader.BID, 0, false);
        FeeManager.getInstance().cancelFee(queued.getKey());
        assertEquals(AbsFeeResult.FailReason.FEE_CANCEL, first(queued).getFailReason());
        AbsFeeIntent next = start(Reader.BID, 3, true);
        assertEquals(AbsFeeResult.FailReason.FEE_CANCEL, first(front).getFailReason());
        FeeManager.getInstance().cancelFee(next.getKey());
        assertEquals(AbsFeeResult.FailReason.FEE_CANCEL, first(next).getFailReason());
    }
}
