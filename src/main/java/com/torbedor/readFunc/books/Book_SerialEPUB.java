/*
 * Represents a serialized EPUB book on top of the shared text-book behaviour. On open, it copies
 * name, author and id from the core's properties into the stored book item once per instance, then
 * opens at the requested position. The chapter list comes from a provider looked up lazily through
 * the plugin router; the version getters report 0 until the first getChapterList call creates it.
 * Chapters missing from the core catalog can be fetched by a cache download that cancels itself
 * when the reader moves away. Resources inside the book are served through a local HTTP stream
 * that supports byte ranges.
 */
package com.torbedor.readFunc.books;

import android.net.Uri;
import android.util.Log;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.net.httpserver.HttpConnection;
import com.torbedor.net.httpserver.IHttpStream;
import com.torbedor.readBasics.api.IChapListProvider;
import com.torbedor.readBasics.engine.CONSTANT;
import com.torbedor.readFunc.download.DownloadCreater;
import com.torbedor.readFunc.download.DownloadEntry;
import com.torbedor.readFunc.download.listener.ChapterDownListener;
import com.torbedor.readFunc.download.listener.IDownloadCheck;
import com.torbedor.readFunc.download.node.DownNodeBase;
import com.torbedor.readFunc.download.task.TaskFailReason;
import com.torbedor.router.api.Router;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Book_SerialEPUB extends Book_TEXT {

    /**
     * Null until the first getChapterList call creates it; getIsCompleted dereferences it
     * directly, so it relies on that call having happened first.
     */
    IChapListProvider mChapListProvider;
    /**
     * Replaced on every writeStream call and closed in that call's finally block.
     */
    protected InputStream mMediaInputStream;

    public Book_SerialEPUB(String filePath) {
        super(filePath);
    }

    @Override
    public int getDefaultBookType() {
        return CONSTANT.BOOKTYPE_SERIALIZED_EPUB;
    }

    @Override
    public boolean openPosition() {
        if (mCore == null)
            return false;

        // Properties are read only while mProperty is still null, so this refresh happens at most
        // once per instance.
        updateBookItem();// 从properties中获取最新的书名

        initHighlightTable();

        String position = mOpenPosition;
        return mCore.openPosition(position, mOpenByOnlineRead);
    }

    @Override
    public void save(float x, float y) {
        // Zeroed before the parent persists the book item, so the stored row is written with no
        // pending new chapters.
        mBookItem.mNewChapCount = 0;
        super.save(x, y);
    }

    @Override
    public ArrayList<ChapterItem> getChapterList(boolean needNetReady, final IChapListProvider.Callback callback) {
        // The first call returns the provider's init result and registers the callback; later
        // calls ignore the callback and query the same provider.
        if (mChapListProvider == null) {
            updateBookItem();
            Router.getInstance();
            mChapListProvider = (IChapListProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/reader/ChapterListHandlerEPUBImpl");
            return mChapListProvider.init(mBookItem, callback);
        } else {
            return mChapListProvider.getChapterList(needNetReady, getChapterCount(), isUICore());
        }
    }

    @Override
    public int getChapterVs() {
        // Prefers the server version when it is positive; for example, server 0 and local 5 gives
        // 5.
        return mChapListProvider == null ? 0 : (mChapListProvider.getServerChapListVersion() > 0 ? mChapListProvider.getServerChapListVersion() : mChapListProvider.getLocalChapListVersion());
    }

    @Override
    public int getChapterPvs() {
        return mChapListProvider == null ? 0 : mChapListProvider.getChapListPvs();
    }

    public boolean getIsCompleted() {
        return mChapListProvider.isComplete();
    }

    private void updateBookItem() {
        // Skipped when there is no core, so it can run again on a later call once the core exists.
        if (mCore != null && mProperty == null) {
            mProperty = getBookProperty();
            if (mProperty != null) {
                mBookItem.mAuthor = mProperty.getBookAuthor();
                mBookItem.mName = mProperty.getBookName();
                mBookItem.mBookID = mProperty.getBookId();
                // The fine-book flag is kept on this object and, when a layout core exists, pushed
                // to it as well.
                isFineBookNotFromEbk = mProperty.isFineBookNotFromEbk;
                if (getLayoutCore() != null) {
                    getLayoutCore().setFineBook(mProperty.isFineBookNotFromEbk);
                }
                mBookItemProvider.updateBook(mBookItem);
            }
        }
    }

    @Override
    public void downLoadChapByCache(int index) {
        if (null == mProperty) {
            return;
        }
        // Converts between the two numbering schemes; for example, index 5 becomes chapter id 4.
        int chapId = index - 1;//库与接口差1
        downloadChapFeeNew(mProperty.getBookId(), chapId);
    }

    private void downloadChapFeeNew(int bookId, int chapId) {

        DownloadCreater creater = new DownloadCreater(true)
                .createCacheChapter(bookId, chapId, new IDownloadCheck.BookCheck() {
            // Delegates to needDownloadChap, so chapters the core catalog already holds are not
            // fetched.
            @Override
            public boolean needToDownload(int index) {
                //是否需要下载的判断
                return needDownloadChap(index);
            }

            // Continues only while the reader stays within one chapter of the target; for example,
            // current 10 and index 11 give 1 < 2 and continue, while index 12 gives 2 and cancels.
            @Override
            public boolean continueFee(int index) {
                //临近章节如果跳章了,则取消任务
                return Math.abs(getCurrChapIndex() - index) < 2;
            }
        }).setNeedMergeExistTask(false).setListener(null, new ChapterDownListener() {

            @Override
            public void onFinish(DownNodeBase node) {
                Log.e("Download", "Chapter cache down success:" + node.toString());
            }

            @Override
            public void onError(TaskFailReason reason, DownNodeBase node) {
                Log.e("Download", "Chapter cache down fail:" + node.toString() + ",by:" + reason.name());
            }

            @Override
            public void onStatusUpdate(int downStatus, DownNodeBase node) {
            }

        }, false);
        DownloadEntry.start(creater.create());
    }


    /**
     * 判断当前章节是否需要下载
     */
    @Override
    public boolean needDownloadChap(int index) {
        if (mCore == null) {
            return false;
        }
        // A chapter needs downloading exactly when the core catalog lacks it; without a core,
        // nothing is downloaded.
        return !mCore.hasCatalogChapter(index);
    }

    @Override
    public IHttpStream getMediaStream() {

        // Created once and cached in the inherited field, so every request shares this instance.
        if (mMediaStream == null) {
            mMediaStream = new IHttpStream() {
                @Override
                public boolean writeStream(OutputStream out, String filePath, int startPos, int endPos) throws IOException {
                    // The request URI carries the in-book resource name in its "path" query
                    // parameter; a missing or empty value gets a 404.
                    String resPath = Uri.parse(filePath).getQueryParameter("path");

                    if (resPath == null || resPath.equals("")) {
                        HttpConnection.send404Response(out, filePath);
                    } else {
                        String type = HttpConnection.getContentType(resPath);
                        byte[] buffer = new byte[10 * 1024];
                        int l = 0;
                        mMediaInputStream = mCore.createResStream(resPath);
                        try {
                            // Total size at open time, used later to clamp the end of a range.
                            int len = mMediaInputStream.available();
                            // A negative start means no range was requested, so the whole resource
                            // is sent under a plain OK header with its full size.
                            if (startPos < 0) {
                                l = 0;
                                HttpConnection.sendOkResponse(out, mMediaInputStream.available(), type);
                                while ((l = mMediaInputStream.read(buffer)) > 0) {
                                    out.write(buffer, 0, l);
                                }
                                out.flush();
                                out.close();
                            } else {
                                // 给POSIOTN赋值范围的开始和
                                l = startPos;
                                // Skips to the range start and clamps the end to the size; for
                                // example, size 1000, start 200, end 5000 becomes end 1000, and
                                // 800 bytes are sent.
                                mMediaInputStream.skip(l);
                                endPos = endPos > len ? len : endPos;
                                HttpConnection.sendOkResponse(out, endPos - startPos, type, startPos, endPos,
                                        mMediaInputStream.available());
                                int rang = endPos - startPos;
                                // Each read is capped at the smaller of the 10 KB buffer and the
                                // bytes left in the range.
                                while (rang > 0) {
                                    int readLen = mMediaInputStream.read(buffer, 0, Math.min(buffer.length, rang));
                                    l += readLen;
                                    out.write(buffer, 0, readLen);
                                    rang -= readLen;
                                }
                                out.flush();
                                out.close();
                            }
                        } finally {
                            mMediaInputStream.close();
                        }
                    }
                    return false;
                }

                @Override
                public boolean isOpen() {
                    return mCore.isBookOpened();
                }

                @Override
                public boolean acceptRange() {
                    // Declaring range support lets clients send ranged requests, which take the
                    // skip-and-clamp branch above.
                    return true;
                }
            };
        }
        return mMediaStream;
    }

    @Override
    public boolean canBookRecomend() {
        // Overrides the parent's true, so serialized EPUBs are not offered for recommendation.
        return false;
    }
}
