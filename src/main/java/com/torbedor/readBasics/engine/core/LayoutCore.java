/*
 * Extends the native UI core with reader policy. Config-enable flags are masked by fine-book mode
 * or book type before they reach the core. Effect mode 3 is remapped to 1 when the plugin reports
 * vertical layout, chapter appends are routed by book type, and auto-scroll state is mirrored in a
 * public field. setFineBook has to be called before setConfigEnableFlag for its masking to apply.
 * getBookProperty builds a BookProperty lazily from the core's current BookInfo.
 */
package com.torbedor.readBasics.engine.core;

import com.torbedor.iReader.JNI.JNIHandler;
import com.torbedor.iReader.JNI.UICore;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.api.IReadConfigProvider;
import com.torbedor.readBasics.engine.CONSTANT;
import com.torbedor.readBasics.engine.book.BookProperty;
import com.torbedor.router.api.Router;

public class LayoutCore extends UICore {
    /**
     * Holds the mode after remapping, as last passed to super; 0 until setConfigEffectMode runs.
     */
    private int currentEffectMode;
    /**
     * Private and never reset in this class, so once built it is returned even if the core's
     * BookInfo changes later.
     */
    private BookProperty mBookProperty = null;
    private boolean mFineBook;

    public static final int CHARSET_ENCODE_UTF8 = 0x00000000;
    public static final int CHARSET_ENCODE_GBK = 0x00000001;
    public static final int CHARSET_ENCODE_UNICODE = 0x00000002;
    public static final int CHARSET_ENCODE_BIG5 = 0x00000003;
    public static final int CHARSET_ENCODE_UNICODE_BIG = 0x00000004;
    public static final int CHARSET_ENCODE_EUC_KR =	0x00000005;
    public static final int CHARSET_ENCODE_EUC_JP =	0x00000006;

    public boolean mIsAutoScrolling;
    public LayoutCore(JNIHandler jniHandler) {
        super(jniHandler);
        setGestureArea(  4, new int[] {1, 4, 7, 10}, new int[] {2, 5, 8, 11}, new
                int[] {3, 6, 9, 12});
    }

    public void setFineBook(boolean isFineBook) {
        mFineBook = isFineBook;
    }

    @Override
    public void setConfigEnableFlag(int flag) {
        // Fine books lose the real-book flag and always get both the top and bottom info bars,
        // whatever the caller passed.
        if (mFineBook) {
            flag &= ~CONSTANT.FLAG_CONFIG_ENABLE_REALBOOK;
            flag |= CONSTANT.FLAG_CONFIG_ENABLE_SHOW_TOPINFOBAR;
            flag |= CONSTANT.FLAG_CONFIG_ENABLE_SHOW_BOTTOMINFOBAR;
        } else {
            // Other books have night mode cleared unless they are serialized EPUB; with no
            // BookInfo loaded, the flag passes through unchanged.
            if (getBookInfo() != null) {
                int nBookType = getBookInfo().mBookType;
                if ((nBookType != CONSTANT.BOOKTYPE_SERIALIZED_EPUB)) {
                    flag &= ~CONSTANT.FLAG_CONFIG_ENABLE_NIGHTMODE;
                }
            }
        }

        super.setConfigEnableFlag(flag);
    }

    @Override
    public void setConfigEffectMode(int nMode) {
        Router.getInstance();
        IReadConfigProvider readConfigProvider = (IReadConfigProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin",
                "/reader/ReadConfigProviderImpl");
        boolean isVLayout = readConfigProvider.isVLayout();

        // Mode 3 (PAGE_FLIP_VERTICAL_SCROLL) becomes 1 (PAGE_FLIP_SIMULATION) under vertical
        // layout, so getCurrentEffectMode then reports 1.
        if (isVLayout && nMode == 3) {
            nMode = 1;
        }
        this.currentEffectMode = nMode;
        super.setConfigEffectMode(nMode);
    }

    public int getCurrentEffectMode() {
        return currentEffectMode;
    }

    public boolean appendChap(String path, int nBookType, ZLError err) {
        // OEB goes through appendEpub, which takes no error object, so err is left untouched for
        // EPUB paths.
        if (nBookType == CONSTANT.BOOKTYPE_OEB) {
            return super.appendEpub(path);
        } else {
            return super.appendChap(path, err);
        }
    }

    protected boolean isDebugAble() {
        return false;
    }

    @Override
    public void onTryStartAutoScroll() {
        // The flag is set before the core callback runs and cleared in onStopAutoScroll.
        mIsAutoScrolling = true;
        super.onTryStartAutoScroll();
    }

    @Override
    public void onStopAutoScroll() {
        mIsAutoScrolling = false;
        super.onStopAutoScroll();
    }

    public BookProperty getBookProperty() {
        // Stays null, and is retried on the next call, while the core has no BookInfo.
        if (mBookProperty == null) {
            BookInfo bookInfo = getBookInfo();
            if (bookInfo != null) {
                mBookProperty = new BookProperty(bookInfo);
            }
        }
        return mBookProperty;
    }

    /**
     * Static: reads the info of any file through the core, bypassing the cached instance, and
     * returns a new object each call or null when no info is found.
     */
    public static BookProperty getFileBookProperty(String filePath) {
        BookInfo bookInfo = core.getFileBookInfo(filePath);
        if (bookInfo == null) {
            return null;
        }
        return new BookProperty(bookInfo);
    }
}
