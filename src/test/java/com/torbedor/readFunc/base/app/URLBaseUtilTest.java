/*
 * Checks how processUrl rewrites the bookstore host for a build type, with Util.OpenLog as the
 * switch. With it off, a test-host URL is left alone; with it on, a release build moves test to
 * online and a debug build moves online to test.
 */
package com.torbedor.readFunc.base.app;

import static com.torbedor.readFunc.base.app.URLBaseUtil.URL_BASE_BOOKSTORE_ONLINE;
import static com.torbedor.readFunc.base.app.URLBaseUtil.URL_BASE_BOOKSTORE_TEST;
import static com.torbedor.readFunc.base.app.URLBaseUtil.URL_DRM_TIMESTAMP;
import static com.torbedor.readFunc.base.app.URLBaseUtil.processUrl;
import static org.junit.Assert.assertEquals;

import com.torbedor.readBasics.utils.tools.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** URLBaseUtil.processUrl: only dev builds swap the test and online hosts. */
@RunWith(RobolectricTestRunner.class)
public class URLBaseUtilTest {
    private static final String PATH = "/download/chapter?bid=1";

    /**
     * Resets OpenLog after each test, since it is a static flag that other tests would see.
     */
    @After
    public void production() {
        Util.OpenLog = false;
    }

    @Test
    public void hostSwapOnlyInDevBuilds() {
        assertEquals(URL_BASE_BOOKSTORE_TEST + PATH, processUrl(URL_BASE_BOOKSTORE_TEST + PATH, "release"));
        // a release build's DRM requests go to the online API
        assertEquals(URL_BASE_BOOKSTORE_ONLINE + "/download/drm/timestamp", processUrl(URL_DRM_TIMESTAMP, "release"));
        Util.OpenLog = true;
        assertEquals(URL_BASE_BOOKSTORE_ONLINE + PATH, processUrl(URL_BASE_BOOKSTORE_TEST + PATH, "release"));
        assertEquals(URL_BASE_BOOKSTORE_TEST + PATH, processUrl(URL_BASE_BOOKSTORE_ONLINE + PATH, "debug"));
        assertEquals(URL_BASE_BOOKSTORE_ONLINE + PATH, processUrl(URL_BASE_BOOKSTORE_ONLINE + PATH, "release"));
        // A beta build keeps the test host even with OpenLog on.
        assertEquals(URL_BASE_BOOKSTORE_TEST + PATH, processUrl(URL_BASE_BOOKSTORE_TEST + PATH, "beta"));
        // An empty URL comes back empty.
        assertEquals("", processUrl("", "release"));
    }
}
