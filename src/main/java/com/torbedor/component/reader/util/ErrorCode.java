/*
 * Integer error codes grouped by thousands: 2xxx for opening at a position, 4xxx for resource
 * downloads, 5xxx for DRM and 9000 for unknown errors.
 */
package com.torbedor.component.reader.util;

/**
 * 作用：错误代码
 */
public class ErrorCode {
  public final static int ERR_CODE_UNKNOWN = 9000;
  public final static int  ERR_CODE_OPEN_POSITION = 2001;
  public final static int ERR_CODE_DOWN_RES = 4000;
  /**
   * 下载资源错误
   */
  public final static int ERR_CODE_DOWN_RES_PUB_RENAME = 4001;
  public final static int ERR_CODE_DOWN_RES_PUB_NETWORK = 4002;
  /**
   * Chapter-level download codes: the CHAP_S group occupies 4011 to 4014 and the CHAP_E group 4021
   * to 4024, and each group starts with its file error.
   */
  public final static int ERR_CODE_DOWN_RES_CHAP_S_FILE = 4011;
  public final static int ERR_CODE_DOWN_RES_CHAP_S_FEE = 4012;
  public final static int ERR_CODE_DOWN_RES_CHAP_S_NETWORK = 4013;
  public final static int ERR_CODE_DOWN_RES_CHAP_S_FINISH = 4014;
  public final static int ERR_CODE_DOWN_RES_CHAP_E_FILE = 4021;
  public final static int ERR_CODE_DOWN_RES_CHAP_E_FEE = 4022;
  public final static int ERR_CODE_DOWN_RES_CHAP_E_NETWORK = 4023;
  public final static int ERR_CODE_DOWN_RES_CHAP_E_APPEND = 4024;
  /**
   * DRM
   */
  public final static int ERR_CODE_DRM = 5000;
  /**
   * DRM sub-ranges: 500x for download validity, 5011 for the timestamp and 5021 for the service
   * API.
   */
  public final static int ERR_CODE_DRM_DOWN_NETWORK_INVALID = 5001;
  public final static int ERR_CODE_DRM_DOWN_TIMES_INVALID = 5002;
  public final static int ERR_CODE_DRM_TIME_STAMP_INVALID = 5011;
  public final static int ERR_CODE_DRM_SERVICE_API = 5021;
}
