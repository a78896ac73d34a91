/*
 * Static helpers that probe the display, navigation bar, memory and network. The navigation-bar
 * checks compare the window or content area with Display.getRealSize, which includes system bars,
 * so a size mismatch means bars take up part of the screen. getScreenInch computes the screen
 * diagonal once from APPUtil's resources and caches it. getNetTypeImmediately maps the current
 * connection to an int code.
 */
package com.torbedor.readBasics.utils.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class Device {

    /**
     * Whole inches, truncated; 0 means not yet computed, so a diagonal under one inch is
     * recomputed on every call.
     */
    private static int mScreenInch;


    /**
     * Uses the requested orientation, not the current one, so unspecified, sensor, user and
     * similar values all count as portrait.
     */
    public static boolean isScreenPortrait(Activity activity) {
        int t = activity.getRequestedOrientation();
        if (t == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || t == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            return false;
        } else if (t == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || t == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            return true;
        } else {
            return true;
        }
    }

    public static boolean phoneHasNav(Activity activity) {
        if (Build.VERSION.SDK_INT < 17) {
            //版本低无法判断
            return false;
        } else {
            // getRealSize 获得的宽度和高度包含虚拟导航栏的大小
            View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Without a content view, falls back to the size comparison in hasNavigationBar.
            if (content == null) {
                return hasNavigationBar(activity);
            }

            // 获取的Top、Bottom、left 和 right 包含的statusBar、actionBar、navigation bar 的大小
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = wm.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            // In portrait the bar sits below the content. Example: content at screen y 72 with
            // bottom 1848 ends at 1920; if the real height is 1920, nothing lies below it and the
            // result is false.
            if (isScreenPortrait(activity)) {
                int y = location[1] + content.getBottom();
                if (y == point.y) {
                    return false;
                }
            } else {
                // In landscape the bar sits to the side, so the right edge is compared with the
                // real width instead.
                int x = location[0] + content.getRight();
                if (x == point.x) {
                    return false;
                }
            }
            return true;
        }
    }

    public static boolean hasNavigationBar(Context context) {
        if (Build.VERSION.SDK_INT < 14) {   //ICE_CREAM_SANDWICH
            return false;
        }

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        int display_heigh = defaultDisplay.getHeight();
        int display_width = defaultDisplay.getWidth();
        //判断横屏还是竖屏
        try {
            // getRealSize is called by reflection; any failure is printed and the method falls
            // through to return true.
            Method mt = Display.class.getMethod("getRealSize", Point.class);
            Point point = new Point();
            mt.setAccessible(true);
            mt.invoke(defaultDisplay, point);
            int raw_height = point.y;
            int raw_width = point.x;

            // Portrait compares only the heights; landscape needs both sides to match. Example: a
            // 1080×1920 display with a 1080×2040 real size returns true.
            if (display_heigh > display_width) {
                if (raw_height == display_heigh)
                    return false;
                else
                    return true;
            } else {
                if (raw_width == display_width && raw_height == display_heigh)
                    return false;
                else
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    public static boolean isLowMemory(Context ctx) {
        long maxMemory=Runtime.getRuntime().maxMemory();
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // Low when 28 bytes per screen pixel exceed half the heap limit. Example: 1080×1920×28 =
        // 58,060,800, which is more than 33,554,432 for a 64 MB limit, so the result is true.
        if (width * height * 7 * 4 > maxMemory / 2) {
            return true;
        }
        return false;
    }

    public static boolean isCanImmersive(Context context) {
        // Immersive is reported only in portrait when the real height differs from the display
        // height; landscape always gives false, and a reflection failure gives true.
        if (Build.VERSION.SDK_INT < 19) {
            return false;
        }
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        int display_heigh = defaultDisplay.getHeight();
        int display_width = defaultDisplay.getWidth();
        //判断横屏还是竖屏
        try {
            Method mt = Display.class.getMethod("getRealSize", Point.class);
            Point point = new Point();
            mt.setAccessible(true);
            mt.invoke(defaultDisplay, point);
            int raw_height = point.y;
            if (display_heigh > display_width) {
                if (raw_height == display_heigh)
                    return false;
                else
                    return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public static int getDisplayWidth(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getDisplayHeight(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Codes: -1 for a null context, no active network or no connected mobile fallback; 3 for
     * Wi-Fi; 1 for an exception, other connected types, or an empty or unknown APN. Mobile APN
     * names map to 0, 1, 2, 4, 5, 8, 9 or 10 as listed below.
     */
    public static int getNetTypeImmediately(Context context) {
        if (context == null)
            return -1;

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo;
        try {
            networkInfo = connectivity.getActiveNetworkInfo();
        } catch (Throwable e) {
            e.printStackTrace();
            return 1;
        }
        if (networkInfo == null) {
            return -1;
        }
        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 3;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String extraInfo = networkInfo.getExtraInfo();
                if (TextUtils.isEmpty(extraInfo))
                    return 1;
                // Lower-casing lets an APN reported as "CMWAP" match.
                extraInfo = extraInfo.toLowerCase();
                if (extraInfo.equals("cmwap"))
                    return 0;
                else if (extraInfo.equals("cmnet"))
                    return 1;
                else if (extraInfo.equals("3gwap"))
                    return 4;
                else if (extraInfo.equals("3gnet"))
                    return 5;
                else if (extraInfo.equals("uniwap"))
                    return 2;
                else if (extraInfo.equals("uninet"))
                    return 8;
                else if (extraInfo.equals("ctwap"))
                    return 9;
                else if (extraInfo.equals("ctnet") || extraInfo.equals("#777"))
                    return 10;
                return 1;
            } else
                return 1;
        } else {
            // When the active network is not connected, the first connected mobile network found
            // is mapped the same way; if none is found, the result is -1.
            NetworkInfo[] networkInfos = connectivity.getAllNetworkInfo();
            if (networkInfos == null)
                return -1;
            for (int i = 0, len = networkInfos.length; i < len; i++) {
                if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED
                        && networkInfos[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                    String extraInfo = networkInfos[i].getExtraInfo();
                    if (TextUtils.isEmpty(extraInfo))
                        return 1;
                    extraInfo = extraInfo.toLowerCase();
                    if (extraInfo.equals("cmwap"))
                        return 0;
                    else if (extraInfo.equals("cmnet"))
                        return 1;
                    else if (extraInfo.equals("3gwap"))
                        return 4;
                    else if (extraInfo.equals("3gnet"))
                        return 5;
                    else if (extraInfo.equals("uniwap"))
                        return 2;
                    else if (extraInfo.equals("uninet"))
                        return 8;
                    else if (extraInfo.equals("ctwap"))
                        return 9;
                    else if (extraInfo.equals("ctnet") || extraInfo.equals("#777"))
                        return 10;
                    return 1;
                }
            }
        }
        return -1;
    }


    public enum ScreenInch {
        THREE,
        FOUR,
        FIVE,
        SIX,
        SEVEN,
        TEN,
    }

    /**
     * Buckets the truncated inches: below 4 is THREE, 4 to 7 map to FOUR to SEVEN, and 8 or more
     * is TEN.
     */
    public static ScreenInch getScreenInch() {
        if (mScreenInch == 0) {
            initScreenInch();
        }
        if (mScreenInch < 4) {
            return ScreenInch.THREE;
        }
        if (mScreenInch < 5) {
            return ScreenInch.FOUR;
        }
        if (mScreenInch < 6) {
            return ScreenInch.FIVE;
        }
        if (mScreenInch < 7) {
            return ScreenInch.SIX;
        }
        if (mScreenInch < 8) {
            return ScreenInch.SEVEN;
        }
        return ScreenInch.TEN;
    }


    private static void initScreenInch() {
        DisplayMetrics dm = APPUtil.getResources().getDisplayMetrics();
        // Taking the min and max makes the result the same in either orientation.
        int screenWidth = Math.min(dm.widthPixels, dm.heightPixels); // 屏幕宽（像素，如：480px）
        int screenHeight = Math.max(dm.widthPixels, dm.heightPixels);// 屏幕高（像素，如：800p）

        float ydpi = dm.ydpi;

        // ydpi 偏离 densityDpi 过多时改用 densityDpi
        if (dm.ydpi <= (dm.densityDpi * 4 / 5) || dm.ydpi >= (dm.densityDpi * 6 / 5)) {
            ydpi = dm.densityDpi;
        }

        float screenDensityDpiY = ydpi;  // 屏幕纵向每英寸像素数
        // Pixel diagonal over dots per inch. Example: 1080×1920 at 480 gives sqrt(4,852,800) ≈
        // 2203 px, and 2203 / 480 ≈ 4.59, truncated to 4, which is FOUR.
        float screenInchF = (float) (Math.sqrt((Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2)))
                / screenDensityDpiY);
        mScreenInch = (int) screenInchF;
    }
}
