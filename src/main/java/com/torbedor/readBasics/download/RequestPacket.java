/*
 * Bundles a request's URL, header map, argument map and POST flag into one serializable holder;
 * getters return null for absent keys, and add methods overwrite an existing key. Download uses it
 * only to carry the URL and a Range header into the network request.
 */
package com.torbedor.readBasics.download;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class RequestPacket implements Serializable {
  private final static long serialVersionUID = 5923428928478619075L;
  public final static int POST = 1000;
  public final static int GET = 1001;

  public String mUrl;
  public Map<String, Object> mArguments = new HashMap<>();
  public Map<String, String> mHeaders = new HashMap<>();
  private boolean mIsPost = false;

  public boolean isIsPost() {
    return mIsPost;
  }

  public void setIsPost(boolean isPost) {
    this.mIsPost = isPost;
  }

  public void addArgument(String k, Object v) {
    mArguments.put(k, v);
  }

  public void addHeader(String k, String v) {
    mHeaders.put(k, v);
  }

  public Object getArgument(String key) {
    return mArguments.get(key);
  }

  public String getHeader(String key) {
    return mHeaders.get(key);
  }
}
