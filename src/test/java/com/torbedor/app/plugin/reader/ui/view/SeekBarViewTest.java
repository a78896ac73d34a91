/*
 * Checks that a SeekBarView with its first point shown and progress set to 0.5 turns one
 * down-and-up touch at (15, 15) into exactly one onFirstPointClick call, and that this call
 * carries the current progress.
 */
package com.torbedor.app.plugin.reader.ui.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The progress bar's first point. */
@RunWith(RobolectricTestRunner.class)
public class SeekBarViewTest {

    // with the first point shown, a tap on the start point reports the first point's progress
    @Test
    public void firstPointClickIsReported() {
        // Collects each progress value handed to onFirstPointClick. The final check compares its
        // toString form, so two calls or no call would both fail.
        List<Double> clicks = new ArrayList<>();
        SeekBarView bar = new SeekBarView(RuntimeEnvironment.getApplication());
        // Gives the view its 300 by 30 bounds before any touch arrives. The tap at x 15, y 15 lies
        // inside them, at mid-height near the left end.
        bar.layout(0, 0, 300, 30);
        bar.setOnSeekBarChangeListener(new SeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(double progress, int fromSource) {
            }

            @Override
            public void onFirstPointClick(MotionEvent event, double progress) {
                clicks.add(progress);
            }
        });
        bar.setShowFirstPoint(true);
        // The asserted 0.5 comes from this value and not from the tap position, which is only 15
        // of 300 pixels across.
        bar.setCurProgress(0.5);
        long t = SystemClock.uptimeMillis();
        // The down and up events share one time stamp and one point, so the pair has no movement
        // or duration between them.
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 15f, 15f, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 15f, 15f, 0));
        assertEquals("[0.5]", clicks.toString());
    }
}
