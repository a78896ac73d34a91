package com.torbedor.readFunc.download.task;

import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readFunc.download.node.DownNodePackage;
import com.torbedor.readFunc.download.node.DownloadFlag;
import com.torbedor.readFunc.download.node.DownloadStatus;
import com.torbedor.readFunc.download.queue.QueueType;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 打包下载任务: downloads one pack file with the chapters the pack URL asks for (next to end of
 * the node) and splits it into chapter files.
 *
 * Pack file format: records one after another up to the end of the file, each
 *     int id, int length, byte[length] data
 * with the ints big-endian (as DataOutputStream writes them).
 * id 0 is the book head (the book file itself); it is saved to the node's book path only when the
 * node needs the head and that file is still missing.
 * id n > 0 is chapter n, one-based like startChapID/endChapID in the pack URL; it is saved as
 * chapDir + bookId + "_" + (n - 1) + ".chap2", the name PATH.getChapPathName gives chapter n - 1.
 */
public class DownPackTask extends AbsTask {
    private String mChapDir;
    protected int mStartChapId;
    protected int mEndChapId;

    public DownPackTask(DownNodePackage node, String url, String savePath, String chapDir) {
        super(node);
        mChapDir = chapDir;
        // Until chapters are saved, the range stays at the node's current chapter.
        mStartChapId = mEndChapId = node.getCurtChapID();

        init(url, savePath, 0, true);
        initDownload();
    }

    @Override
    public QueueType getDefaultQueueType() {
        return QueueType.PACK_CHAP;
    }

    /**
     * One pack holds the whole range the URL asks for.
     */
    public boolean isPackDownEnd() {
        return true;
    }

    /**
     * First and last chapter saved by this task, zero-based like the node's chapter ids.
     */
    public int getStartChapId() {
        return mStartChapId;
    }

    public int getEndChapId() {
        return mEndChapId;
    }

    @Override
    public void start() {
        sendMessage(new TaskMsg(TaskMsg.MsgType.DOWN_STATUS_UPDATE, DownloadStatus.STATUS_START), mDownNode);
        super.start();
    }

    @Override
    protected void onFinish() {
        try {
            splitPack(mDownloadInfo.filePathName);
        } catch (IOException e) {
            onError(e);
            return;
        }
        FILE.delete(mDownloadInfo.filePathName);
        onPackDownFinish();
    }

    @Override
    protected void onError(Exception e) {
        TaskMsg msg = new TaskMsg(TaskMsg.MsgType.DOWN_ERR, DownloadFlag.DOWNLOAD_FLAG_PACK);
        msg.setData(e);
        sendMessage(msg, mDownNode);
    }

    /**
     * DownPackManager moves on to the next batch or ends the download on this message.
     */
    protected void onPackDownFinish() {
        super.onFinish();
        mDownNode.mDownloadFlag |= DownloadFlag.DOWNLOAD_FLAG_PACK;
        sendMessage(new TaskMsg(TaskMsg.MsgType.DOWN_FINISH, DownloadFlag.DOWNLOAD_FLAG_PACK), mDownNode);
    }

    private void splitPack(String packPath) throws IOException {
        DownNodePackage node = mDownNode.getNodePackage();
        boolean hasChap = false;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(packPath)))) {
            while (in.available() > 0) {
                int id = in.readInt();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                if (id == 0) {
                    String bookPath = node.getBookFullPath();
                    if (node.isDownloadHead() && !FILE.isExist(bookPath)) {
                        FILE.createDirWithFile(bookPath);
                        save(bookPath, data);
                        node.mDownloadFlag |= DownloadFlag.DOWNLOAD_FLAG_HEAD;
                        sendMessage(new TaskMsg(TaskMsg.MsgType.DOWN_STATUS_UPDATE, DownloadStatus.STATUS_RECV_PACK_HEAD), node);
                    }
                } else {
                    save(mChapDir + node.mBookId + "_" + (id - 1) + ".chap2", data);
                    if (!hasChap) {
                        mStartChapId = id - 1;
                        hasChap = true;
                    }
                    mEndChapId = id - 1;
                }
            }
        }
    }

    private static void save(String path, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        }
    }
}
