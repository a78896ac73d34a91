package com.torbedor.readBasics.net.network.response;

/**
 * Passed with a BaseException to DownloadCallBack.onError; the exception carries the code and the
 * message.
 */
public class ExceptionResponse {
}
