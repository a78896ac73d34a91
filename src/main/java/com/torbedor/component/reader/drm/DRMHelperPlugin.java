/*
 * Keeps an estimate of server time and stores DRM byte blobs in shared preferences. getTimeStamp
 * asks a routed DRM service for the server stamp and hands the raw response to the registered
 * listener. setServerTime fixes a stamp in static fields together with the elapsedRealtime reading
 * taken at that moment, and also persists both. getServerTime adds the time elapsed since that
 * reading, and falls back to the persisted pair when nothing has been set in this process.
 * getDrmCore and setDrmCore store byte arrays as Base64 strings under a prefixed key.
 */
package com.torbedor.component.reader.drm;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.torbedor.component.reader.util.SPUtil;
import com.torbedor.modulep.router.PluginRouterClient;
import com.torbedor.readBasics.api.drm.IDRMServiceProvider;
import com.torbedor.router.api.Router;

import org.json.JSONObject;

/*
 * Description: 检测服务端时间，存取 drm 数据
 */
public class DRMHelperPlugin {

    /**
     * Read when the service callback fires, not when the request starts, so a listener set
     * afterwards still receives the result.
     */
    private IDRMTimeStampListener     mTimeStampListener;
    public static long sServerTime = 0;
    public static long sElapsed = 0;
    public static final String SERVER_TIME = "server_time";
    public static final String SERVER_TIME_ELAPSED = "server_time_elapsed";

    public void getTimeStamp() {
        Router.getInstance();
        IDRMServiceProvider iDRMServiceProvider = (IDRMServiceProvider) PluginRouterClient.getProvider("pluginwebdiff_reader_plugin", "/reader/DrmServiceProviderImpl");
        iDRMServiceProvider.getTimeStamp(new IDRMServiceProvider.TimeStampCallback() {
            @Override
            public void onSuccess(String response) {
                if (mTimeStampListener != null) {
                    mTimeStampListener.onComplete(response);
                }
            }

            @Override
            public void onFail() {
                if (mTimeStampListener != null) {
                    // Failures carry an empty message, so listeners cannot tell failure causes
                    // apart.
                    mTimeStampListener.onError("");
                }
            }
        });
    }

    public static long getServerTime(){
        // Zero means no stamp has been set in this process; e.g. sServerTime 1000000 set at
        // elapsed 500 and read at elapsed 2500 gives 1002000.
        if (sServerTime != 0) {
            return sServerTime + (SystemClock.elapsedRealtime() - sElapsed);
        } else {
            return getServerTimeFromSP();
        }
    }
    public static void setServerTime(long timeStamp){
        // Only the first stamp in a process is kept; later calls leave both the fields and the
        // stored values unchanged.
        if (sServerTime == 0){
            sServerTime = timeStamp;
            sElapsed = SystemClock.elapsedRealtime();
            setServerTime2SP(timeStamp);
        }
    }

    public void setDRMTimeStampListener(
            IDRMTimeStampListener listener) {
        this.mTimeStampListener = listener;
    }

    /**
     * Returns body.timeStamp only when the top-level code is 0; any other code, a missing field or
     * malformed JSON yields null.
     */
    private String parseDRMTimeStamp(String response) {
        String timeStamp = null;
        try {
            JSONObject rootObject = new JSONObject(response);
            int code = rootObject.getInt("code");
            if (code == 0) {
                JSONObject bodyObj = rootObject.getJSONObject("body");
                timeStamp = bodyObj.getString("timeStamp");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    public static final String SP_KEY_DRM_PREFIX       = "DRM_CORE_PREFIX_";


    public static boolean getDrmCore(String key, byte[] buffer) {
        if (TextUtils.isEmpty(key) || buffer == null) {
            return false;
        }
        // Same prefix as setDrmCore, so both methods address one preference entry per key.
        key = SP_KEY_DRM_PREFIX + key;
        String drm = SPUtil.Companion.getString(key, null);
        if (drm == null) {
            return false;
        }
        byte[] temp = Base64.decode(drm, Base64.DEFAULT);
        // A length mismatch leaves buffer untouched and returns false, so callers must size buffer
        // to the exact stored length.
        if (temp.length != buffer.length) {
            return false;
        }
        System.arraycopy(temp, 0, buffer, 0, buffer.length);
        return true;
    }


    public static void setDrmCore(String key, byte[] buffer) {
        key = SP_KEY_DRM_PREFIX + key;
        SPUtil.Companion.setString(key, new String(Base64.encode(buffer, Base64.DEFAULT)));
    }

    public static void setServerTime2SP(long timeStamp){
        SPUtil.Companion.setLong(SERVER_TIME,timeStamp);
        SPUtil.Companion.setLong(SERVER_TIME_ELAPSED,SystemClock.elapsedRealtime());
    }

    public static long getServerTimeFromSP() {
        long recordServerTime = SPUtil.Companion.getLong(SERVER_TIME,0);
        long recordServerTimeElapsed = SPUtil.Companion.getLong(SERVER_TIME_ELAPSED,0);
        long curElapsed = SystemClock.elapsedRealtime();
        long elapsed = curElapsed - recordServerTimeElapsed;
        long nowServerTime = recordServerTime + elapsed;

        // Returns -1 when nothing was stored (either value is 0) or when the sum is not positive.
        if (recordServerTime<=0 || recordServerTimeElapsed<=0 || nowServerTime<=0){
            return -1;
        }

        // elapsedRealtime restarts at boot, so after a reboot the current reading is usually below
        // the stored one and the sum drops below the stored stamp; -1 is returned rather than an
        // earlier time.
        if (nowServerTime < recordServerTime){
            return -1;
        }
        return nowServerTime;
    }
}
