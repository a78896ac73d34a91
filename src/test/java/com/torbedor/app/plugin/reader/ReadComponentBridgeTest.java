/*
 * Checks that DRM core bytes stored through the /read/bridge provider can be read back through
 * that provider and also through DRMHelperPlugin, so both reach one store. A read returns true and
 * fills the buffer only when the key matches and the buffer length equals the stored length.
 */
package com.torbedor.app.plugin.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbedor.app.reader.bridge.api.IReadComponentBridge;
import com.torbedor.component.reader.drm.DRMHelperPlugin;
import com.torbedor.modulep.router.PluginRouterClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DRM core bytes the host keeps through /read/bridge. */
@RunWith(RobolectricTestRunner.class)
public class ReadComponentBridgeTest {

    // Read back by the host and by the engine's DRM helper; wrong size, empty or unknown key give false
    @Test
    public void storedBytesAreReadBackOnlyWithTheirKeyAndSize() {
        IReadComponentBridge bridge = (IReadComponentBridge) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/read/bridge");
        // Five bytes that include a zero and a negative value, so every read-back buffer below
        // must have length 5 to match.
        byte[] core = {7, 0, -3, 42, 9};
        bridge.setDrmCore("dev-1", core);
        byte[] back = new byte[5];
        assertTrue(bridge.getDrmCore("dev-1", back));
        assertArrayEquals(core, back);
        byte[] engine = new byte[5];
        assertTrue(DRMHelperPlugin.getDrmCore("dev-1", engine));
        assertArrayEquals(core, engine);
        // A four-byte buffer against five stored bytes is refused, and the zero-filled comparison
        // below shows nothing was written into it.
        byte[] other = new byte[4];
        assertFalse(bridge.getDrmCore("dev-1", other));
        assertArrayEquals(new byte[4], other);
        // The empty key and a key never stored both fail even with a correctly sized buffer.
        assertFalse(bridge.getDrmCore("", back));
        assertFalse(bridge.getDrmCore("dev-2", back));
    }
}
