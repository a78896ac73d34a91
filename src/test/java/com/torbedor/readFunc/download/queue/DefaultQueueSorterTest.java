/*
 * Sorts a list of chapter download entries with DefaultQueueSorter after naming one as the
 * priority task, and checks the resulting key order.
 */
package com.torbedor.readFunc.download.queue;

import static org.junit.Assert.assertEquals;

import com.torbedor.readFunc.download.node.DownNodeChapter;
import com.torbedor.readFunc.download.task.AbsTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Which queued chapter download runs next. */
@RunWith(RobolectricTestRunner.class)
public class DefaultQueueSorterTest {

    /**
     * Builds an entry keyed "chap N" or "cache N" whose task wraps a chapter node of book 1 with
     * mIsForCache set to match; every task reports the NORMAL_CHAP queue.
     */
    private static Map.Entry<String, AbsTask> entry(int chapId, boolean cache) {
        DownNodeChapter node = new DownNodeChapter(1, chapId, null, null, null, null);
        node.mIsForCache = cache;
        return new AbstractMap.SimpleEntry<>((cache ? "cache " : "chap ") + chapId, new AbsTask(node) {
            @Override
            public QueueType getDefaultQueueType() {
                return QueueType.NORMAL_CHAP;
            }
        });
    }

    // The priority chapter first, then the later ones nearest first, then the earlier ones, cache tasks last
    @Test
    public void tasksAreOrderedAroundThePriorityChapter() {
        List<Map.Entry<String, AbsTask>> list = new ArrayList<>(Arrays.asList(
                entry(8, false), entry(11, true), entry(15, false), entry(10, false), entry(12, false), entry(9, false)));
        DefaultQueueSorter sorter = new DefaultQueueSorter();
        // Index 3 is chap 10, the priority chapter.
        sorter.setPriorityTask(list.get(3));
        list.sort(sorter);
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, AbsTask> e : list) keys.add(e.getKey());
        // 10 comes first, then 12 and 15 above it, nearest first, then 9 and 8 below it, nearest
        // first; cache 11 comes last even though it is next to 10.
        assertEquals("[chap 10, chap 12, chap 15, chap 9, chap 8, cache 11]", keys.toString());
    }
}
