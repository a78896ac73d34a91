/*
 * Runs one HTTP file download into a temporary path through NetworkClient and keeps its progress
 * and status in a DOWNLOAD_INFO. One of the init overloads must run first, since start, reStart,
 * pause and most other methods read mDownloadInfo without a null check. setHttpRequestParams may
 * then set the method, headers and form parameters, and start or reStart marks the download as
 * running and sends the request. The callback copies byte counts into the info, and on a 200 or
 * 206 answer it moves the temp file to the final path. Progress, finish and error go through
 * protected hooks that subclasses can override, while pause, waiting and cancel set a status and
 * abort the Retrofit call kept in mHttpChannel.
 */
package com.torbedor.readBasics.download;

import android.text.TextUtils;

import com.torbedor.readBasics.net.network.NetworkClient;
import com.torbedor.readBasics.net.network.callback.DownloadCallBack;
import com.torbedor.readBasics.net.network.exception.BaseException;
import com.torbedor.readBasics.net.network.request.DownloadRequest;
import com.torbedor.readBasics.net.network.response.ExceptionResponse;
import com.torbedor.readBasics.net.network.response.NetResponse;
import com.torbedor.readBasics.net.network.response.RequestResp;
import com.torbedor.readBasics.utils.app.APPUtil;
import com.torbedor.readBasics.utils.tools.FILE;
import com.torbedor.readBasics.utils.tools.LOG;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

import retrofit2.Call;

@SuppressWarnings("ALL")
public class Download implements Serializable {

  /**
   * 文件的下载状态
   */
  public final static int STATUS_START = -2; //下载之前，初始化工作
  public final static int STATUS_STOP = 0; //空闲，无下载状态
  public final static int STATUS_RUN = 1; //下载中
  public final static int STATUS_PAUSE = 2; //下载暂停
  public final static int STATUS_WAIT = 3; //等待下载
  public final static int STATUS_FINISH = 4; //下载完成
  public final static int STATUS_PROCESS = 5; //合并等功能的执行状态

  public final static int STATUS_ERROR = -1; //下载出错
  public final static int STATUS_INVALID = -10; //无效

  public final static int STATUS_INSTALLED = 6;//已安装
  public final static int STATUS_UPDATE = 7;//更新中

  private static final long serialVersionUID = -118624299459668687L;
  public static final int MAX_RETRY_COUNT = 3;

  /**
   * Start time of the current request, set in initHttp, so debug builds can log the elapsed
   * milliseconds when the download completes.
   */
  private long mLastTime;

  /**
   * notifyHeaderResult calls notifyAll on this object, so a thread that waits for header handling
   * must synchronize on this same object.
   */
  protected final Object mHeaderLock = new Object[0];    //接收http headers 和header处理同步状态锁

  public DOWNLOAD_INFO mDownloadInfo;
  /**
   * Only the five-argument init sets this; init(DOWNLOAD_INFO) leaves it unchanged.
   */
  protected int mFileSize;
  /**
   * Extra values merged in by setParamsMap and read by getParamByKey; the shown code never clears
   * it.
   */
  protected HashMap<String, Object> paramsMap = new HashMap<>();

  /**
   * Both init overloads, pause and waiting reset this to 0.
   */
  private int mRetryCount;

  protected boolean mIsFirstOpen;

  /**
   * The call from the last initHttp, kept so that a new request, pause, waiting, cancel or
   * cancelDownload can abort it.
   */
  private Call mHttpChannel;

  private HashMap<String, String> mHeaders;
  private HashMap<String, String> mParams;
  /**
   * When true, initHttp sends the request with executePostForm instead of execute.
   */
  private boolean mUseHttpPost;

  public Download() {
  }


  /**
   * Merges entries into paramsMap, so a key that is already present gets the new value and other
   * keys stay; a null map is ignored.
   */
  public void setParamsMap(HashMap<String, Object> hashMap) {
    if (hashMap == null) {
      return;
    }
    Set<String> keys = hashMap.keySet();
    for (String key : keys) {
      Object value = hashMap.get(key);
      paramsMap.put(key, value);
    }
  }

  /**
   * Returns null when the key was never set.
   */
  public Object getParamByKey(String key) {
    if (paramsMap == null) {
      return null;
    }
    return paramsMap.get(key);
  }

  /**
   * Takes an existing info as it is, so stored progress such as downloadSize carries over into the
   * next Range request.
   */
  public void init(DOWNLOAD_INFO info) {
    mRetryCount = 0;
    mDownloadInfo = info;
  }

  /**
   * Defaults isRange to true, so a later restart can resume with a Range header.
   */
  public void init(String url, String filePathName, int fileSize, boolean isTmpName) {
    init(url, filePathName, fileSize, isTmpName, true);
  }

  /**
   * initHttp reads these fields each time it builds a request, so call this before start or
   * reStart for it to take effect.
   */
  public void setHttpRequestParams(boolean usePost, HashMap<String, String> headers, HashMap<String, String> params) {
    mUseHttpPost = usePost;
    mHeaders = headers;
    mParams = params;
  }

  /**
   * Does nothing before init.
   */
  public void setDownloadStatus(int status) {
    if (mDownloadInfo != null) {
      mDownloadInfo.downloadStatus = status;
    }
  }

  /**
   * Builds a new info, so any earlier progress for this object is dropped.
   */
  public void init(String url, String filePathName, int fileSize, boolean isTmpName, boolean isRange) {
    mFileSize = fileSize;
    mRetryCount = 0;
    mDownloadInfo = new DOWNLOAD_INFO(filePathName, url, fileSize, isRange, isTmpName);
  }

  private void initHttp() {
    // Without range support a partial temp file cannot be continued, so it is deleted and the
    // download starts from byte zero.
    if (!mDownloadInfo.isRange) {
      FILE.delete(mDownloadInfo.mTmpFilePath);
    }

    // Aborts any earlier request first, so two calls do not write the same temp file.
    if (mHttpChannel != null) {
      mHttpChannel.cancel();
      mHttpChannel = null;
    }

    RequestPacket pkt = new RequestPacket();
    pkt.mUrl = mDownloadInfo.mDownloadURL;

    // Example: downloadSize 4096 of fileTotalSize 10000 gives "bytes=4096-". At 0 bytes, or once
    // the whole size is reached, no Range header is sent.
    if (mDownloadInfo.isRange && mDownloadInfo.downloadSize > 0 &&
            mDownloadInfo.downloadSize < mDownloadInfo.fileTotalSize) {
      pkt.addHeader("Range", "bytes=" + mDownloadInfo.downloadSize + "-");
    }

    mLastTime = System.currentTimeMillis();

    // Timeouts are in milliseconds: 40 s to connect and 300 s each to read and write.
    DownloadRequest request = NetworkClient.downLoad(pkt.mUrl)
            .savePath(mDownloadInfo.mTmpFilePath)
            .connectTimeout(40000).readTimeOut(300000).writeTimeOut(300000);

    if (mHeaders != null && !mHeaders.isEmpty()) {
      request.headers(mHeaders);
    }

    // From the packet, only the Range header is copied into the request.
    String range = pkt.getHeader("Range");
    if (!TextUtils.isEmpty(range)) {
      request.headers("Range", range);
    }

    // Asks the server to close the connection after this response rather than keep it open.
    request.headers("Connection", "close");

    if (mParams != null && !mParams.isEmpty()) {
      request.params(mParams);
    }

    DownloadCallBack<String> callBack = new DownloadCallBack<String>() {

      @Override
      public void update(long bytesRead, long contentLength, boolean done) {
        // The total size is taken from the response only while downloadSize is still 0. A resumed
        // request keeps the stored total.
        if (mDownloadInfo.downloadSize == 0L) {
          mDownloadInfo.fileTotalSize = contentLength;
          onFileTotalSize();
        }
        // bytesRead replaces both counters on every update.
        mDownloadInfo.fileCurrSize = bytesRead;
        mDownloadInfo.downloadSize = bytesRead;

        mDownloadInfo.mPercentage = DOWNLOAD_INFO.createProgress(mDownloadInfo, mDownloadInfo.fileTotalSize, mDownloadInfo.fileCurrSize);
        onRecv();
      }

      @Override
      public void onComplete(NetResponse<String> response) {
        // 206 is the server's answer to a Range request.
        if (response.code == 200 || response.code == 206) {
          if (FILE.isExist(mDownloadInfo.mTmpFilePath)) {
            // The rename is skipped when the temp path and the final path are the same.
            if (!mDownloadInfo.mTmpFilePath.equals(mDownloadInfo.filePathName)) {
              FILE.rename(mDownloadInfo.mTmpFilePath, mDownloadInfo.filePathName);
            }
            // Sets progress to 100% explicitly, in case the last update did not reach the total.
            DOWNLOAD_INFO.createProgress(mDownloadInfo, mDownloadInfo.fileTotalSize, mDownloadInfo.fileTotalSize);//上报进度是100%
            onFinish();
            if (APPUtil.buildConfig().DEBUG()) {
              LOG.I("download", "下载文件：" + mDownloadInfo.filePathName + " 花费： " + (System.currentTimeMillis() - mLastTime));
            }
          } else {
            LOG.E("download", "Download onError by tmpFile not exist:" + mDownloadInfo.mTmpFilePath);
            // Download.this is needed because the callback declares its own onError with different
            // parameters.
            Download.this.onError(new Exception("http download success but tmpFile not exist"));
          }
        } else {
          LOG.E("download", "Download onError by code:" + response.code);
          Download.this.onError(new Exception("http status err code:" + response.code));
        }
      }

      @Override
      public void onError(ExceptionResponse errResponse, BaseException e) {
        LOG.E("download", "Download onError:" + e.getCode() + "," + e.getMessage());
        Download.this.onError(e);
      }
    };

    RequestResp requestResp;

    if (mUseHttpPost) {
      requestResp = request.executePostForm(callBack);
    } else {
      requestResp = request.execute(callBack);
    }

    // Keeps the call so that pause, waiting or cancel can abort it later.
    mHttpChannel = requestResp.retrofitCall;
  }

  /**
   * Unlike reStart, a failed setup is reported through onError. The status is set before the
   * request goes out, so a quick answer's finish or error is not overwritten.
   */
  public void start() {
    mDownloadInfo.downloadStatus = STATUS_RUN;
    initHttp();
    if (mHttpChannel == null || mDownloadInfo == null) {
      onError(new Exception("httpChannel null or downloadInfo null"));
      return;
    }
    // Reads the temp file's size only after the request has been issued.
    mDownloadInfo.fileCurrSize = (int) FILE.getSize(mDownloadInfo.mTmpFilePath);
  }

  /**
   * Retry path. A failed setup returns silently. The status is set before the request goes out,
   * as in start.
   */
  protected void reStart() {
    mDownloadInfo.downloadStatus = STATUS_RUN;
    initHttp();
    if (mDownloadInfo == null || mHttpChannel == null) {
      return;
    }
    mDownloadInfo.fileCurrSize = (int) FILE.getSize(mDownloadInfo.mTmpFilePath);
  }

  protected void notifyHeaderResult() {
    synchronized (mHeaderLock) {
      mHeaderLock.notifyAll();
    }
  }

  /**
   * Called when the first progress report supplies the total size.
   */
  protected void onFileTotalSize() {
  }

  /**
   * Called after each progress update, once the percentage has been recomputed.
   */
  protected void onRecv() {
  }

  /**
   * The base class marks a failure as paused rather than STATUS_ERROR, so start can resume it.
   */
  protected void onError(Exception ex) {
    mDownloadInfo.downloadStatus = STATUS_PAUSE;
  }

  protected void onFinish() {
    mDownloadInfo.downloadStatus = STATUS_FINISH;
  }


  public void setURL(String url) {
    mDownloadInfo.mDownloadURL = url;
  }


  /**
   * Resets the retry count and aborts the call, ignoring anything cancel throws.
   */
  public void pause() {

    mDownloadInfo.downloadStatus = STATUS_PAUSE;
    mRetryCount = 0;

    if (mHttpChannel != null) {
      try {
        mHttpChannel.cancel();
      } catch (Throwable e) {
      }
    }
  }

  /**
   * Same as pause, except the status becomes STATUS_WAIT.
   */
  public void waiting() {
    mDownloadInfo.downloadStatus = STATUS_WAIT;

    mRetryCount = 0;

    if (mHttpChannel != null) {
      try {
        mHttpChannel.cancel();
      } catch (Throwable e) {
      }
    }
  }

  /**
   * Unlike pause, this keeps the retry count and does not catch exceptions from cancel.
   */
  public void cancel() {
    if (mDownloadInfo != null) {
      mDownloadInfo.downloadStatus = STATUS_STOP;
    }
    if (mHttpChannel != null) {
      mHttpChannel.cancel();
    }
  }

  /**
   * Aborts the request but leaves the status unchanged.
   */
  public void cancelDownload() {
    if (mHttpChannel != null) {
      mHttpChannel.cancel();
    }
  }

  /**
   * Empty in this class.
   */
  public void save() {
  }

}
