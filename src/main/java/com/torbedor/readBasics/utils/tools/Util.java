/*
 * Static helpers for an Android reader that convert display units (dp, sp, px, inches), format and
 * compare dates held as milliseconds, Date objects, text or yyyyMMdd integers, read files and
 * streams, decode little-endian integers and zlib data, convert colours between RGB and HSL, read
 * and write SharedPreferences, run DES encryption, reach into classes by reflection, query running
 * processes, and map touch and key events to ordinal codes for native code. Almost every method is
 * a standalone static call with no required order. A few public static fields are shared state
 * that changes results: mIsNonPowerOfTwo drives getTextureSize, MENU_HEAD_HEI drives
 * getDialogShowHeight, IS_AUTO_TEST gates setContentDesc, and OpenLog and APP_CHANNEL_ID drive the
 * build checks. The two click filters keep process-wide timestamps, so every caller shares one
 * throttle window.
 */
package com.torbedor.readBasics.utils.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import com.torbedor.iReader.JNI.ui.JNIEnum;
import com.torbedor.readBasics.R;
import com.torbedor.readBasics.utils.app.APPUtil;
import com.torbedor.readBasics.utils.util.STR;

import dalvik.system.DexClassLoader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.UnsupportedCharsetException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONObject;

public class Util {

    /**
     * Shared formatter whose pattern ends with a space, so text it produces carries a trailing
     * blank.
     */
    public static final SimpleDateFormat mDateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ");
    /**
     * Created once when the class is initialised, so it holds that instant and not the time at
     * which it is read.
     */
    public static final Date mDate = new Date();

    /**
     * Millisecond spans kept as long, each built on the one before: MINUTE_LONG is 60000,
     * HOUR_LONG 3600000, DAY_LONG 86400000, TWO_WEEK_LONG 1209600000.
     */
    public static final long SECOND_LONG = 1000L;
    public static final long MINUTE_LONG = SECOND_LONG * 60;
    public static final long HOUR_LONG = MINUTE_LONG * 60;
    public static final long DAY_LONG = HOUR_LONG * 24;
    public static final long TWO_WEEK_LONG = DAY_LONG * 14;


    /**
     * Int versions of the same spans; DAY is 86400000, which fits in an int, but int arithmetic on
     * more than 24 of them passes Integer.MAX_VALUE, so longer spans need the _LONG constants.
     */
    public static final int SECOND = 1000;
    public static final int MINUTE = (SECOND * 60);
    public static final int HOUR = (MINUTE * 60);
    public static final int DAY = (HOUR * 24);

    public static final String DESKEY = "YOUR_DES_KEY";

    /**
     * When true getTextureSize returns sizes unchanged; when false it rounds them up to a power of
     * two.
     */
    public static boolean mIsNonPowerOfTwo = true;

    /**
     * Pixel height that getDialogShowHeight subtracts from the bottom of the visible window frame;
     * stays 0 until a caller sets it.
     */
    public static int MENU_HEAD_HEI = 0;

    /**
     * Only while this is true does setContentDesc write content descriptions onto views.
     */
    public static boolean IS_AUTO_TEST = false;

    public static int distance = 0;

    /**
     * Counted in seconds; getTimePassed multiplies it by SECOND_LONG, so 600 gives the ten-minute
     * bound of the inTenMin bucket.
     */
    public static final long INTERVAL = 600L;

    /**
     * Compared by isTestChannel against a fixed id; callers may overwrite it at runtime.
     */
    public static String APP_CHANNEL_ID = "120161";

    public static Boolean OpenLog = false;

    public static int[] position1 = new int[2];

    public static int[] position2 = new int[2];

    /**
     * Converts with the display density, then adds 1 before truncating, so exact results come out
     * one pixel larger: at density 1.5, 10dp gives 15.0 + 1 = 16, while dipToPixel2 gives 15 for
     * the same input.
     */
    public static int dipToPixel(Context context, int dip) {
        int px = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources()
                        .getDisplayMetrics()) + 1.0f);
        return px;
    }

    /**
     * Float overload with the same +1-then-truncate rule: 0.5dp at density 3 is 1.5 + 1 = 2.5,
     * which truncates to 2.
     */
    public static int dipToPixel(Context context, float dip) {
        int px = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources()
                        .getDisplayMetrics()) + 1.0f);
        return px;
    }

    /**
     * Same conversion taking Resources directly, for callers that hold no Context.
     */
    public static int dipToPixel(Resources r, int dip) {
        int px = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics()) + 1.0f);
        return px;
    }

    /**
     * Returns the exact fractional pixel value with no offset and no truncation.
     */
    public static float dipToPixel3(Context context, float dip) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources()
                        .getDisplayMetrics());
    }

    //根据手机的分辨率从 px(像素) 转成为 dp(与像素无关的单位)
    public static int px2dip(Context context, float pxValue) {
        // Divides by density and adds 0.5 before truncating, which rounds positive values to the
        // nearest dp: 44px at density 3 is 14.67 + 0.5 = 15.17, giving 15.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5f);
    }

    public static int dipToPixel2(Context context, int dip) {
        // Rounds to the nearest pixel rather than adding a whole pixel: 10dp at density 1.5 is
        // 15.0 + 0.5 = 15.5, which truncates to 15.
        float scale = context.getResources().getDisplayMetrics().density;
        int px = (int)(dip * scale + 0.5f);
        return px;
    }

    /**
     * Reports storage as present when external storage is mounted; otherwise it falls back to
     * checking whether a /flash/ directory exists.
     */
    public static boolean getSDCardState() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return true;

        if (new File("/flash/").exists())
            return true;
        return false;
    }

    public static int inToPixel(Context context, float in) {
        // Multiplies inches by the vertical dpi from getDensityDpiY and rounds: 0.5in at 320 dpi
        // gives 160.5, truncated to 160.
        float ydpi = getDensityDpiY(context);
        int px = (int)(in * ydpi + 0.5f);
        return px;
    }

    public static float pixelToIn(Context context, int pixel) {
        float ydpi = getDensityDpiY(context);
        // Plain division with no rounding; pixel is widened to float before dividing.
        return pixel / ydpi;
    }

    /**
     * Picks the physical vertical dpi when it is believable and the density bucket otherwise.
     */
    private static float getDensityDpiY(Context context) {
        float dpiY;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Reported ydpi is accepted only when it lies strictly within 20% of densityDpi; for a 320
        // bucket that is between 256 and 384, so a reported 160 is replaced by 320.
        if (dm.ydpi > dm.densityDpi * 4 / 5.0f && dm.ydpi < dm.densityDpi * 6 / 5.0f) {
            dpiY = dm.ydpi;
        } else {
            dpiY = dm.densityDpi;
        }
        return dpiY;
    }

    /**
     * With the flag off, shifts right to find floor(log2(size)) and doubles once if that power
     * falls short: 100 shifts down six times to 1, giving 64, which is below 100, so the result is
     * 128; 64 stays 64. Sizes of 1 or less skip the loop and yield 1.
     */
    public static int getTextureSize(int size) {
        if (mIsNonPowerOfTwo) {
            return size;
        }
        int bit = 0;
        int shifted = size;
        int target = 1;
        while (shifted > 1) {
            shifted >>= 1;
            bit++;
        }
        target <<= bit;
        if (target < size) {
            target <<= 1;
        }
        return target;
    }

    // Gets the number of cores available in this device, across all processors.
    // Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
    // @return The number of cores, or 1 if failed to get result

    public static int getCpuCoreNum() {
        // Private Class to display only CPU devices in the directory listing
        class CpuFilter implements FileFilter {

            /**
             * Pattern.matches must cover the whole name, so sibling entries such as cpufreq or
             * cpuidle are not counted.
             */
            @Override
            public boolean accept(File pathname) {
                //Check if filename is "cpu", followed by a single digit number
                if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }
        // listFiles returns null when the directory can't be read; files.length then throws, and
        // the catch turns that into the fallback count of 1.
        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            //Return the number of cores (virtual CPU devices)
            return files.length;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Null is returned as null. Otherwise the string is form-encoded as UTF-8, so "a b&c" becomes
     * "a+b%26c"; if the charset is unavailable the input comes back unchanged.
     */
    public static String urlEncode(String s) {
        if (null == s) {
            return s;
        }
        try {
            return URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return s;// roll back to original string.
        } catch (UnsupportedCharsetException e) {
            return s;// roll back to original string.
        }
    }

    /**
     * 根据最大长度获取字符串
     *
     * @param src    源字符串
     * @param maxLen 最大长度
     */
    public static String getMaxLenStr(String src, int maxLen) {
        // A null source gives null and an empty one is returned as is; otherwise the text is cut
        // to maxLen characters, so ("abcdef", 4) gives "abcd". maxLen must not be negative,
        // because substring(0, maxLen) throws then.
        if (src == null) {
            return null;
        }
        int len = src.length();
        if (len == 0) {
            return src;
        }
        len = (len > maxLen) ? maxLen : len;
        return src.substring(0, len);
    }

    /**
     * 获取Unicode字符串至buffer结束
     *
     * @param src    字符串
     * @param offset 起始位置
     */
    public static int unicodeFromByte(byte[] src, int offset) {

        // Steps through the buffer two bytes at a time from offset and stops at the first pair of
        // zero bytes or at the end of the buffer. It returns the byte length before that
        // terminator: for 41 00 42 00 00 00 at offset 0 it passes the pairs at 0 and 2 and stops
        // at 4. A null buffer gives 0.
        if (null == src) {
            return 0;
        }

        int i = 0;
        int l = src.length;
        while (i + offset < l && !(0 == src[i + offset] && 0 == src[i + 1 + offset])) {
            i += 2;
        }

        return i;
    }

    /**
     * 将 日期加N天
     *
     * @param Date     将要增加天数的日期
     * @param Day_Incr 要增加天数（包含正负的）
     */
    public static Date getDateByIncreaseDay(Date Date, int Day_Incr) {
        // Calendar.add carries across month and year ends, so adding 1 to the 31st gives the 1st
        // of the next month; a negative Day_Incr moves backwards. The default time zone is used.
        Calendar cal = new GregorianCalendar();
        cal.setTime(Date);
        cal.add(Calendar.DAY_OF_MONTH, Day_Incr);
        return cal.getTime();
    }

    /**
     * 将一个毫秒数的时间转换成指定的格式
     *
     * @param timemills 毫秒数
     * @param timeform  时间格式 ,比如 yyyy/MM/dd HH:mm:ss
     */
    public static String getTimeFormatStr(long timemills, String timeform) {
        // Wraps the milliseconds in a Date and formats it through the Date overload.
        Date date = new Date(timemills);
        return getTimeFormatStr(date, timeform);
    }

    public static String getTimeFormatStr(Date date, String timeform) {
        // A new formatter is made on each call, with the default locale, so shared state between
        // callers is not a concern here.
        SimpleDateFormat sdf = new SimpleDateFormat(timeform);
        return sdf.format(date);
    }

    /**
     * 将一个毫秒数变成GMT时间字符串
     */
    public static String getGMTTimeString(long timemills) {
        // Date.toGMTString gives text shaped like "d MMM yyyy HH:mm:ss GMT", which is the layout
        // getMillsTime parses back.
        Date date = new Date(timemills);
        return date.toGMTString();
    }

    /**
     * 将一个GMT时间转换成时间戳。
     *
     * @return 毫秒数
     */
    public static long getMillsTime(String gmtTime) throws Exception {
        // Locale.US makes month abbreviations parse in English whatever the device language; text
        // that does not match the pattern raises ParseException to the caller.
        SimpleDateFormat sformart = new SimpleDateFormat("d MMM yyyy HH:mm:ss z", Locale.US);
        Date date = sformart.parse(gmtTime);
        if (null != date) {
            return date.getTime();
        }
        return 0L;
    }

    /**
     * 获取通用字符串 yyyy_mm_dd
     */
    public static String getDateFormatStr(Date date) {
        // The deprecated getters count years from 1900 and months from 0, hence the +1900 and +1.
        // Nothing is zero-padded, so a single-digit month or day stays one digit in the yyyy_M_d
        // result.
        int year = date.getYear() + 1900;
        int month = date.getMonth() + 1;
        int day = date.getDate();
        return (year + "_" + month + "_" + day);
    }

    /**
     * 获取指定的格式的时间 格式如： 13:45
     *
     * @param minute 分钟数
     */
    public static String getTimeFormatForMinute(int minute) {
        // Splits a minute count into hours and minutes with two-digit padding: 125 gives "02:05".
        // Hours don't wrap at 24, so 1500 gives "25:00".
        int h = minute / 60;
        int m = minute % 60;
        return String.format("%02d:%02d", h, m);
    }

    /**
     * 文件大小格式化
     */
    public static String getFileSizeFormatStr(long fileSize) {
        // Returns "" for zero or negative sizes. Units are powers of 1024 and "#.#" keeps at most
        // one decimal. A value above 999 in a unit is shown in the next unit up: 1,048,000 bytes
        // is 1023.4KB, so it shows as 0.9995MB, which "#.#" rounds to "1MB". Sizes under 1024
        // bytes print raw, as in "512B".
        String strFileSize = "";
        if (fileSize <= 0) {
            return strFileSize;
        }

        // The trailing L makes the last multiplication long; 1024 to the fourth power does not fit
        // in an int.
        double sizeTB = fileSize * 1.0 / (1024 * 1024 * 1024 * 1024L);
        double sizeGB = fileSize * 1.0 / (1024 * 1024 * 1024);
        double sizeMB = fileSize * 1.0 / (1024 * 1024);
        double sizeKB = fileSize * 1.0 / 1024;
        String zero_check = "#.#";
        if (sizeTB >= 1.0) {
            strFileSize = LocaleFormatUtil.createDecimalFormatByUSLocale(zero_check).format(sizeTB) + "TB";
        } else if (sizeGB >= 1.0) {
            if (sizeGB > 999) {//TB
                strFileSize = LocaleFormatUtil.createDecimalFormatByUSLocale(zero_check).format(sizeTB) + "TB";
            } else {//GB
                strFileSize = LocaleFormatUtil.createDecimalFormatByUSLocale(zero_check).format(sizeGB) + "GB";
            }
        } else if (sizeMB >= 1.0) {
            if (sizeMB > 999) {//GB
                strFileSize = LocaleFormatUtil.createDecimalFormatByUSLocale(zero_check).format(sizeGB) + "GB";
            } else {//MB
                strFileSize = LocaleFormatUtil.createDecimalFormatByUSLocale(zero_check).format(sizeMB) + "MB";
            }
        } else if (sizeKB >= 1.0) {
            if (sizeKB > 999) {//MB
                strFileSize = LocaleFormatUtil.createDecimalFormatByUSLocale(zero_check).format(sizeMB) + "MB";
            } else {//KB
                strFileSize = LocaleFormatUtil.createDecimalFormatByUSLocale(zero_check).format(sizeKB) + "KB";
            }
        } else {
            strFileSize = "" + fileSize + "B";
        }
        return strFileSize;
    }

    /**
     * True only for ASCII letters: 65 to 90 are 'A' to 'Z' and 97 to 122 are 'a' to 'z'. Digits,
     * accented letters and CJK characters give false.
     */
    public static boolean inWords(char c) {
        boolean flag = false;
        flag = (c >= 65 && c <= 90 || c >= 97 && c <= 122) ? true : false;
        if (flag) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 手机号码规则为1开头的11位数字，或者+开头的国际化号码
     */
    private static final String PHONE_NUMBER_REGEX = "^[1]\\d{10}|[+]\\d{8,19}$";

    /**
     * The whole string must match one of two alternatives: '1' followed by ten more digits (eleven
     * in all), or '+' followed by 8 to 19 digits. A null argument throws.
     */
    public static boolean isPhoneNumber(String str) {
        return Pattern.matches(PHONE_NUMBER_REGEX, str);
    }

    /**
     * Builds a canonical query string. Empty keys are dropped, the rest are sorted in natural
     * String order (upper case before lower case), entries with empty values are skipped, and
     * pairs are joined with '&' without URL encoding. {b=2, a=1, c=""} gives "a=1&b=2".
     */
    public static String getSortedParamStr(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();

        List<String> keys = new ArrayList<String>();
        Set<String> keylist = params.keySet();
        Iterator<String> it = keylist.iterator();
        while (it.hasNext()) {
            final String key = it.next();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            keys.add(key);
        }
        // 对字段进行排序
        Collections.sort(keys);

        // The flag places '&' only between pairs that were actually written, so skipped empty
        // values leave no stray separator.
        boolean once = false;
        for (int i = 0, j = keys.size(); i < j; i++) {
            String key = keys.get(i);
            String value = params.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (!once) {
                once = true;
            } else {
                sb.append("&");
            }
            sb.append(key);
            sb.append("=");
            sb.append(value);
        }

        return sb.toString();
    }

    /**
     * Strips at most one leading 《 and one trailing 》, each on its own: "《《x》" becomes "《x" and
     * "x》" becomes "x". Null or empty input is returned unchanged.
     */
    public static String getClearBookName(String bookName) {
        if (TextUtils.isEmpty(bookName)) {
            return bookName;
        }
        String strIn = "《";
        String strOut = "》";
        if (bookName.startsWith(strIn)) {
            bookName = bookName.substring(1);
        }

        if (bookName.endsWith(strOut)) {
            bookName = bookName.substring(0, bookName.length() - 1);
        }

        return bookName;
    }

    /**
     * 将图片数据存储到本地
     *
     * @param image    图片数据
     * @param destPath 目标路径
     */
    public static void saveImage(Bitmap image, String destPath) {
        // Writes JSON-free JPEG data at quality 100 whatever the file extension. On any exception
        // the file at destPath is deleted if it is a regular file; the stream is flushed and
        // closed in the finally block on both paths.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destPath);
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception ex) {
            LOG.E("spy", ex.toString());

            File destPathF = new File(destPath);
            if (destPathF.exists() && destPathF.isFile()) {
                destPathF.delete();
            }
        } finally {
            if (null != fos) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException ex) {
                    LOG.E("spy", ex.toString());
                }
            }
        }
    }

    /**
     * Writes hue, saturation and lightness, each in 0..1, into hsl[0], hsl[1] and hsl[2], so the
     * array needs at least three slots; alpha is ignored. Pure red (r=1, g=0, b=0) gives L=0.5,
     * S=1/(2-1-0)=1, and H=b_dist-g_dist=0, so (0, 1, 0.5).
     */
    public static void rgb2hsl(int rgb, float[] hsl) {

        float r = Color.red(rgb) / 255.0f;
        float g = Color.green(rgb) / 255.0f;
        float b = Color.blue(rgb) / 255.0f;

        float max = Math.max(Math.max(r, g), b);
        float min = Math.min(Math.min(r, g), b);
        float diff = max - min;

        // Lightness
        hsl[2] = (max + min) / 2f;

        // Saturation
        if (diff == 0) {
            hsl[0] = 0;
            hsl[1] = 0;
        } else {
            if (hsl[2] < 0.5) {
                hsl[1] = diff / (max + min);
            } else {
                hsl[1] = diff / (2 - max - min);
            }
            // Each channel's distance below the maximum, scaled so that the difference of two
            // distances is a hue offset measured in whole turns.
            float r_dist = (((max - r) / 6f) + (diff / 2f)) / diff;
            float g_dist = (((max - g) / 6f) + (diff / 2f)) / diff;
            float b_dist = (((max - b) / 6f) + (diff / 2f)) / diff;

            // Hue
            if (r == max) {
                hsl[0] = b_dist - g_dist;
            } else if (g == max) {
                hsl[0] = 1 / 3f + r_dist - b_dist;
            } else if (b == max) {
                hsl[0] = 2 / 3f + g_dist - r_dist;
            }

            // The three hue formulas can land just outside 0..1, so one turn is added or removed
            // to bring the hue back into range.
            if (hsl[0] < 0) {
                hsl[0] += 1f;
            }

            if (hsl[0] > 1) {
                hsl[0] -= 1f;
            }
        }
    }

    /**
     * Inverse of rgb2hsl with H, S and L in 0..1. Channels are truncated, not rounded, so a grey
     * at L=0.5 gives 127. Tracing red back: q = 0.5+1-0.5 = 1 and p = 0; red reads the hue at 1/3,
     * which lies in the flat top and gives 255, while green and blue come out 0.
     */
    public static int hsl2rgb(double H, double S, double L) {

        double r, g, b;

        if (S == 0d) {
            r = L * 255;
            g = L * 255;
            b = L * 255;
        } else {

            double q = (L < 0.5) ? (L * (1d + S)) : (L + S - (L * S));
            double p = 2d * L - q;
            r = 255d * hue2rgb(p, q, (H + 1d / 3d));
            g = 255d * hue2rgb(p, q, H);
            b = 255d * hue2rgb(p, q, (H - 1d / 3d));
        }

        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Piecewise hue ramp between v1 (low) and v2 (high). It wraps vH into 0..1, rises linearly
     * over the first sixth, stays at v2 until one half, falls back to v1 by two thirds, and stays
     * at v1 after that.
     */
    private static double hue2rgb(double v1, double v2, double vH) {

        if (vH < 0d) {
            vH += 1d;
        }

        if (vH > 1d) {
            vH -= 1d;
        }

        if ((6d * vH) < 1d) {
            return (v1 + (v2 - v1) * 6d * vH);
        } else if ((2d * vH) < 1d) {
            return (v2);
        } else if ((3d * vH) < 2d) {
            return (v1 + (v2 - v1) * ((2d / 3d) - vH) * 6d);
        } else {
            return (v1);
        }
    }

    /**
     * Returns false at once for an empty path or null stream; otherwise it treats a negative count
     * from FILE.copy as failure and anything from 0 up as success.
     */
    public static boolean saveImage(InputStream is, String outpath, boolean deleterInput) {

        if (TextUtils.isEmpty(outpath) || is == null) {
            return false;
        }

        long temp = FILE.copy(is, outpath);

        return temp >= 0;
    }

    /**
     * 写字符串设置项
     *
     * @throws IOException
     */
    public static void saveSetting(OutputStream out, String name, String value) throws IOException {
        // Appends one XML-style line per setting; a null value writes nothing. The name and value
        // are inserted as given and the bytes use the platform default charset.
        if (null == value) {
            return;
        }
        String data = String.format("<string name=\"%s\">%s</string>\n", name, value);
        out.write(data.getBytes());
    }

    /**
     * 写整数设置项
     *
     * @throws IOException
     */
    public static void saveSetting(OutputStream out, String name, int value) throws IOException {
        // Integer setting written as an attribute of a self-closing element.
        String data = String.format("<int name=\"%s\" value=\"%d\" />\n", name, value);
        out.write(data.getBytes());
    }

    /**
     * 写浮点数设置项
     *
     * @throws IOException
     */
    public static void saveSetting(OutputStream out, String name, float value) throws IOException {
        // %f always prints six decimals, so 1.5 is written as value="1.500000", using the default
        // locale's number format.
        String data = String.format("<float name=\"%s\" value=\"%f\" />\n", name, value);
        out.write(data.getBytes());
    }

    /**
     * 写布尔设置项
     *
     * @throws IOException
     */
    public static void saveSetting(OutputStream out, String name, boolean value) throws IOException {
        // Booleans are written as the literal words true or false.
        String data = String.format("<boolean name=\"%s\" value=\"%s\" />\n", name, value ? "true" : "false");
        out.write(data.getBytes());
    }

    /**
     * 读整数设置项
     */
    public static int getIntValue(SharedPreferences from, String name, int defValue) {
        // If the key was stored as a string, getInt throws ClassCastException and the string is
        // parsed instead; a stored string that is not numeric then throws NumberFormatException to
        // the caller.
        try {
            return from.getInt(name, defValue);
        } catch (ClassCastException e) {
            return Integer.parseInt(from.getString(name, String.valueOf(defValue)));
        }
    }

    /**
     * 读字符串设置项
     */
    public static String getStrValue(SharedPreferences from, String name, String defValue) {
        // The reverse fallback: an int stored under the key is returned as its decimal text. In
        // that case defValue must parse as an int, or the fallback throws.
        try {
            return from.getString(name, defValue);
        } catch (ClassCastException e) {
            return String.valueOf(from.getInt(name, Integer.parseInt(defValue)));
        }
    }

    /**
     * 写整数设置项
     *
     * @param name 键
     * @param size 值
     */
    public static void setSetting(SharedPreferences to, String name, int size) {
        // A null SharedPreferences is ignored. apply updates memory at once and writes to disk in
        // the background, so a read right after this call already sees the new value.
        if (null == to) {
            return;
        }
        SharedPreferences.Editor editor = to.edit();
        editor.putInt(name, size);
        editor.apply();
    }

    /**
     * 写字符串设置项
     *
     * @param name  键
     * @param value 值
     */
    public static void setSetting(SharedPreferences to, String name, String value) {
        // String variant of the same null-guarded, apply-based write.
        if (null == to) {
            return;
        }
        SharedPreferences.Editor editor = to.edit();
        editor.putString(name, value);
        editor.apply();
    }

    /**
     * 写布尔设置项
     *
     * @param name  键
     * @param value 值
     */
    public static void setSetting(SharedPreferences to, String name, boolean value) {
        // Boolean variant of the same null-guarded, apply-based write.
        if (null == to) {
            return;
        }
        SharedPreferences.Editor editor = to.edit();
        editor.putBoolean(name, value);
        editor.apply();
    }

    /**
     * 写浮点设置项
     *
     * @param name  键
     * @param value 值
     */
    public static void setSetting(SharedPreferences to, String name, float value) {
        // Float variant of the same null-guarded, apply-based write.
        if (null == to) {
            return;
        }
        SharedPreferences.Editor editor = to.edit();
        editor.putFloat(name, value);
        editor.apply();
    }

    /**
     * 读取一个小端短整型
     *
     * @throws IOException
     */
    public static short readShort(RandomAccessFile raf) throws IOException {
        // Little-endian: the first byte is the low one, so bytes 0x34, 0x12 give 0x1234. Masking
        // with 0xFF keeps a byte such as 0x80 from sign-extending before the shift.
        byte[] tmp = new byte[2];
        raf.read(tmp, 0, 2);
        int pos = 0;
        return (short) (((tmp[pos++] & 0xFF) | ((tmp[pos++] & 0xFF) << 8)));
    }

    /**
     * 读取一个整型
     *
     * @throws IOException
     */
    public static int readInt(InputStream in) throws IOException {
        // Little-endian 32-bit read from a stream: bytes 0x78, 0x56, 0x34, 0x12 give 0x12345678.
        byte[] tmp = new byte[4];
        in.read(tmp, 0, 4);
        int pos = 0;
        return (tmp[pos++] & 0xFF) | ((tmp[pos++] & 0xFF) << 8) | ((tmp[pos++] & 0xFF) << 16) | ((tmp[pos++] & 0xFF) << 24);
    }

    /**
     * 读取一个整型
     *
     * @throws IOException
     */
    public static int readInt(RandomAccessFile raf) throws IOException {
        // Same little-endian assembly as the stream overload, reading from the file's current
        // position, which moves forward by the bytes read.
        byte[] tmp = new byte[4];
        raf.read(tmp, 0, 4);
        int pos = 0;
        return (tmp[pos++] & 0xFF) | ((tmp[pos++] & 0xFF) << 8)
                | ((tmp[pos++] & 0xFF) << 16) | ((tmp[pos++] & 0xFF) << 24);
    }

    //解压zip内容
    public static byte[] unZip(byte[] data, int len) {
        // Inflates the first len bytes of data with a default Inflater, so the input must carry a
        // zlib header and not raw deflate. Output is collected in 256-byte steps and the whole
        // result is returned; corrupt or truncated input makes the method return null.
        Inflater inflater = new Inflater();
        //将源数据 读入到 输入缓冲区
        inflater.setInput(data, 0, len);
        //设置输出缓冲区
        byte[] outputBuffer = new byte[256];
        //用来存储数据的输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        //读取数据
        int readLength = 0;
        try {
            //判断缓冲区中的数据是否被读完
            while (!inflater.finished()) {
                //解压数据，返回读取的数据长度
                int tmp = inflater.inflate(outputBuffer, 0, outputBuffer.length);
                // Nothing more comes out of truncated data, so it fails like corrupt data.
                if (tmp == 0 && !inflater.finished()) {
                    throw new DataFormatException("incomplete data");
                }
                //放入输出流
                if (tmp >= 0) {
                    readLength += tmp;
                    baos.write(outputBuffer, 0, tmp);
                } else {
                    break;
                }
            }
            //结束此次数据读取
            inflater.end();
            //返回解压后的全部数据
            outputBuffer = baos.toByteArray();
        } catch (DataFormatException e) {
            e.printStackTrace();
            outputBuffer = null;
        } finally {
            try {
                baos.close();
            } catch (Exception e) {
            }
        }
        return outputBuffer;

    }

    /**
     * Activity finish() 时候的动画效果
     */
    public static void overridePendingTransitionFinish(Activity context) {
        // A null Activity is ignored; the animation pair replaces the default one only if this is
        // called right after finish().
        if (context != null) {
            context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    /**
     * 打开新的Activity 弹出动画
     */
    public static void overridePendingTransition(Activity context) {
        // Same null guard, with the left-sliding pair meant to follow startActivity.
        if (context != null) {
            context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Caller-supplied animation resources, with the same null guard and timing rule.
     */
    public static void overridePendingTransition(Activity context, int in, int out) {
        if (context != null) {
            context.overridePendingTransition(in, out);
        }
    }

    /**
     * 搜索关键字高亮编码
     *
     * @param content   搜索内容
     * @param key_words 搜索关键字
     */
    public static Spanned searchKeyWords2Html(String content, String key_words) {
        // key_words must not be null. String.replace swaps every literal occurrence, not a regex
        // match, for an HTML-encoded copy wrapped in a coloured font tag, and the whole result is
        // then parsed as HTML. Content "abc" with key "b" becomes a<font color=#5886FF>b</font>c
        // before Html.fromHtml turns it into spans.
        if (key_words.equals("")) {
            return Html.fromHtml(content);
        }
        content = content.replace(key_words, "<font color=#5886FF>"
                + TextUtils.htmlEncode(key_words) + "</font>");
        return Html.fromHtml(content);
    }

    /**
     * 搜索关键字高亮编码
     *
     * @param content    搜索内容
     * @param key_words  搜索关键字
     * @param hexColor   高亮颜色值，6位HEX色值
     */
    public static Spanned searchKeyWords2Html(String content, String key_words, String hexColor) {
        // Same highlighting, with hexColor supplying the six hex digits that follow the '#'
        // written by the code.
        if (key_words.equals("")) {
            return Html.fromHtml(content);
        }
        content = content.replace(key_words, "<font color=#"+ hexColor +">"
                + TextUtils.htmlEncode(key_words) + "</font>");
        return Html.fromHtml(content);
    }

    /**
     * 鉴权 des算法
     *
     * @param datasource 明文
     * @param password   密钥
     */
    public static byte[] desEncrypt(byte[] datasource, String password) {
        // Builds the DES key from the password's default-charset bytes and encrypts with the
        // provider's default mode and padding for "DES". desDecrypt must use the same
        // transformation to reverse it. Any failure, such as a password shorter than eight bytes,
        // is printed and yields null.
        byte[] encryptByte = null;
        try {
            // DES算法要求有一个可信任的随机数源
            SecureRandom random = new SecureRandom();
            // 创建一个DESKeySpec对象
            DESKeySpec desKey = new DESKeySpec(password.getBytes());
            // Java中的DESKeySpec(字节 key)
            //根据字节数组构造DESKeySpec，取key字节数组的前8字节作为实际的密钥。抛出：IllegalArgumentException - 如果 key 的长度小于 8 个字节
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, random);
            // 现在，获取数据并加密
            // 正式执行加密操作
            encryptByte = cipher.doFinal(datasource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptByte;
    }

    /**
     * @param src      密文
     * @param password 密钥
     * @Title: desDecrypt
     */
    public static byte[] desDecrypt(byte[] src, String password) {
        // Mirror of desEncrypt with the same key derivation and transformation. A wrong key or
        // damaged data usually fails the padding check and returns null, without printing
        // anything.
        byte[] decryptedData = null;
        try {
            // DES算法要求有一个可信任的随机数源
            SecureRandom random = new SecureRandom();
            // 创建一个DESKeySpec对象
            DESKeySpec desKey = new DESKeySpec(password.getBytes());
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, random);
            // 现在，获取数据并解密
            // 正式执行解密操作
            decryptedData = cipher.doFinal(src);
        } catch (Exception e) {
            return null;
        }
        return decryptedData;
    }

    /**
     * 插件加载类
     *
     * @throws Exception
     */
    @SuppressLint({"SdCardPath", "NewApi"})
    public static Class<?> loadPlug(Context app_ctx, String path, String entryCls) throws Exception {
        // The app's data directory is given as the optimized-dex directory, and the app's own
        // class loader is the parent, so classes the app already has are found there first. A
        // missing entry class throws ClassNotFoundException to the caller.
        String dex_dir = app_ctx.getApplicationInfo().dataDir;
        DexClassLoader loader = new DexClassLoader(path, dex_dir, null, app_ctx.getClassLoader());

        Class<?> opt_mode_cls = loader.loadClass(entryCls);

        return opt_mode_cls;
    }

    /**
     * @Title: ColorToString
     */
    public static String colorToString(int color) {

        // Emits red, green, blue as two lower-case hex digits each, padded with a leading zero and
        // with alpha dropped: 0xFF0A8000 gives "0a8000".
        String R, Bl, G;
        R = Integer.toHexString(Color.red(color));
        R = R.length() < 2 ? ('0' + R) : R;

        Bl = Integer.toHexString(Color.blue(color));
        Bl = Bl.length() < 2 ? ('0' + Bl) : Bl;

        G = Integer.toHexString(Color.green(color));
        G = G.length() < 2 ? ('0' + G) : G;

        return R + G + Bl;
    }

    /**
     * 获取语言编码对应的Index
     *
     * @Title: getResArrayIndex
     */
    public static int getResArrayIndex(Context context, int resId, String charset) {
        // Case-insensitive match against the string-array resource; gives -1 when charset is null
        // or no entry matches.
        CharSequence[] s = context.getResources().getTextArray(resId);
        if (charset != null && s != null) {
            for (int i = 0; i < s.length; i++) {
                if (charset.equalsIgnoreCase(s[i].toString())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 获取语言编码对应的value
     *
     * @Title: getResArrayValue
     */
    public static String getResArrayValue(Context context, int resId, int index) {
        // index must lie within the array, or ArrayIndexOutOfBoundsException is thrown.
        CharSequence[] s = context.getResources().getTextArray(resId);
        return s != null ? s[index].toString() : null;
    }

    /**
     * Today as a yyyyMMdd integer in the default time zone. Because digits run year, month, day,
     * plain integer comparison orders these values by date, which the date helpers below rely on.
     */
    public static int getCurrDate() {
        Date date = new Date();
        return Integer.parseInt((DateFormat.format("yyyyMMdd", date)).toString());
    }

    /**
     * Only a JSON object parses here, so array text such as "[1]" returns false; any parse failure
     * is printed before returning false.
     */
    public static boolean isJsonString(String jsonString) {
        try {
            new JSONObject(jsonString);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * A yyyyMMdd date moved by whole days, as yyyyMMdd.
     */
    private static int addDays(int date, int days) {
        Calendar c = new GregorianCalendar(date / 10000, date / 100 % 100 - 1, date % 100);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Exact match with today's yyyyMMdd value.
     */
    public static boolean isToday(int saveDate) {
        return getCurrDate() == saveDate;
    }

    /**
     * True only when saveDate is exactly two calendar days before today.
     */
    public static boolean isBefYesterToday(int saveDate) {
        return getCurrDate() == addDays(saveDate, 2);
    }

    /**
     * True only when saveDate is exactly one calendar day before today.
     */
    public static boolean isYesterToday(int saveDate) {
        return getCurrDate() == addDays(saveDate, 1);
    }

    /**
     * True once 360 or more days have passed since saveDate, compared as yyyyMMdd integers.
     */
    public static boolean isYear(int saveDate) {
        return getCurrDate() >= addDays(saveDate, 360);
    }

    /**
     * Inclusive at both ends, so currTime equal to startTime or endTime counts as in range.
     */
    public static boolean isRange(int startTime, int endTime, int currTime) {
        return currTime >= startTime && currTime <= endTime;
    }

    /**
     * True only on the day exactly seven days after saveDate.
     */
    public static boolean isWeekly(int saveDate) {
        return getCurrDate() == addDays(saveDate, 7);
    }

    /**
     * True while today is at most seven days after saveDate, which includes any saveDate in the
     * future.
     */
    public static boolean isMinWeekly(int saveDate) {
        return getCurrDate() <= addDays(saveDate, 7);
    }

    /**
     * Uses a fixed 30 days, not a calendar month, and matches only that one day.
     */
    public static boolean isMonth(int saveDate) {
        return getCurrDate() == addDays(saveDate, 30);
    }

    /**
     * True while no more than 30 days have passed since saveDate.
     */
    public static boolean isMinMonth(int saveDate) {
        return getCurrDate() <= addDays(saveDate, 30);
    }

    /**
     * Buckets ordered from shortest to longest elapsed time; getTimePassed returns the first whose
     * upper bound is above the elapsed time.
     */
    public enum TimePassed {
        inMin, inTenMin, inHour, inDay, inWeek, inMonth, inYear, outYear;
    }

    /**
     * Elapsed time is checked against rising bounds of 1 minute, 10 minutes, 1 hour, 1 day, 7, 30
     * and 365 days. Thirty minutes fails the first two and lands in inHour. A time in the future
     * gives a negative difference and therefore inMin.
     */
    public static TimePassed getTimePassed(long time) {
        final long now = System.currentTimeMillis();
        long timePassed = now - time;

        if (timePassed < MINUTE_LONG) {
            return TimePassed.inMin;
        } else if (timePassed < INTERVAL * SECOND_LONG) {
            return TimePassed.inTenMin;
        } else if (timePassed < HOUR_LONG) {
            return TimePassed.inHour;
        } else if (timePassed < DAY_LONG) {
            return TimePassed.inDay;
        } else if (timePassed < DAY_LONG * 7L) {
            return TimePassed.inWeek;
        } else if (timePassed < DAY_LONG * 30L) {
            return TimePassed.inMonth;
        } else if (timePassed < DAY_LONG * 365L) {
            return TimePassed.inYear;
        } else {
            return TimePassed.outYear;
        }

    }

    /**
     * 计算两点之间距离
     */
    public static int calculateA2B(Point startPoint, Point endPoint) {
        // Euclidean distance truncated to int: (0,0) to (3,4) gives 5, while (0,0) to (1,1) gives
        // sqrt(2) = 1.41, truncated to 1.
        int px = startPoint.x - endPoint.x;
        int py = startPoint.y - endPoint.y;

        return (int)Math.sqrt(px * px + py * py);
    }

    /**
     * 计算两点之间的斜率 x/y
     */
    public static float calculateGradient(Point startPoint, Point endPoint) {
        // Float division of dx by dy; when the points share a y, the result is Infinity, or NaN if
        // they also share an x.
        int px = startPoint.x - endPoint.x;
        int py = startPoint.y - endPoint.y;

        return ((float)px) / py;
    }

    /**
     * 得到xy所对应的点
     */
    public static void reverseMapPoints(Matrix matrix, float[] xy) {
        // Inverts only the affine part of the matrix for one point, ignoring the perspective row.
        // It solves a*x1+b*y1+c=x2 and d*x1+e*y1+f=y2 by Cramer's rule and writes the source point
        // back into xy. With scale 2 and translation 10, x2=30 gives (60-20)/4 = 10. A matrix with
        // a*e-b*d equal to 0 yields Infinity or NaN.
        float[] mv = new float[9];
        matrix.getValues(mv);
        float a = mv[0];
        float b = mv[1];
        float c = mv[2];

        float d = mv[3];
        float e = mv[4];
        float f = mv[5];

        float x2 = xy[0];
        float y2 = xy[1];
        float x1 = (e * x2 - b * y2 - c * e + b * f) / (a * e - b * d);
        float y1 = (x2 * d - y2 * a + a * f - c * d) / (b * d - a * e);

        xy[0] = x1;
        xy[1] = y1;
    }

    /**
     * 根据手机的分辨率从 sp(缩放像素) 的单位转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so the same sp value grows with
        // larger system text: 14sp at 3.3 gives 46.2 + 0.5, which truncates to 46.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int)(spValue * fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 转成为 sp(缩放像素)
     */
    public static int px2sp(Context context, float pxValue) {
        // Rounds to the nearest whole sp for positive input, mirroring sp2px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int)(pxValue / fontScale + 0.5f);
    }

    /**
     * Same conversion left fractional, without rounding.
     */
    public static float px2spF(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return pxValue / fontScale;
    }

    /**
     * 将bmp转成二进制数据
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        // JPEG at quality 100, so any transparency is lost. When needRecycle is true the bitmap is
        // recycled after compressing and must not be drawn or used again.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);

        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Calls setLayerType(LAYER_TYPE_SOFTWARE, null) through reflection, so the view draws in
     * software; a failure is only printed and leaves the view as it was.
     */
    public static void closeHardwareAccelerated(View v) {
        try {
            Method method = View.class.getMethod("setLayerType", new Class[]{int.class, Paint.class});
            if (method != null) {
                method.invoke(v, View.class.getField("LAYER_TYPE_SOFTWARE").getInt(null), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up status_bar_height by name within a fixed package. If that gives no positive size,
     * it falls back to the top of the window's visible display frame, which holds the bar height
     * only after the window has been laid out. A null Activity gives 0.
     */
    public final static int getStatusBarHeight(Activity context) {
        if (context == null) {
            return 0;
        }
        int statusBarHeight = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "com.torbedor.app.plugin.reader");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }

        return statusBarHeight;
    }

    /**
     * 能显示的Y轴坐标高度（可见区域底部减去菜单头部高度）
     */
    public static int getDialogShowHeight(Activity context) {
        // Visible frame bottom less MENU_HEAD_HEI: a bottom of 1920 with MENU_HEAD_HEI at 120
        // gives 1800. A null Activity gives 0.
        int yHeight = 0;

        if (context != null) {
            Rect frame = new Rect();
            context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            yHeight = frame.bottom - MENU_HEAD_HEI;
        }
        return yHeight;
    }

    /**
     * 两个时间戳 是否同一天
     */
    public static boolean compareToday(long milliseconds1, long milliseconds2) {
        // Same local calendar day in the default time zone, compared through the deprecated year,
        // month and day getters.
        Date d1 = new Date(milliseconds1);
        Date d2 = new Date(milliseconds2);

        return d1.getYear() == d2.getYear() && d1.getDate() == d2.getDate()
                && d1.getMonth() == d2.getMonth();
    }

    /**
     * Timestamp as a yyyyMMdd integer, comparable with getCurrDate.
     */
    public static int getyyyyMMdd(long milliseconds) {
        return Integer.parseInt((DateFormat.format("yyyyMMdd", milliseconds)).toString());
    }

    public static String getyyyy_MM_dd(long milliseconds) {
        return (DateFormat.format("yyyy-MM-dd", milliseconds)).toString();
    }

    public static String getyyyy_MM_dd_HH_mm_ss(long milliseconds) {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", milliseconds).toString();
    }


    /**
     * The hour is not padded but minutes are, so 9:05 prints "9:05" and 14:30 prints "14:30", on a
     * 24-hour clock.
     */
    public static String getHH_mm(long milliseconds) {

        final Date date = new Date(milliseconds);

        StringBuilder sb = new StringBuilder();
        final int minutes = date.getMinutes();
        sb.append(date.getHours())
                .append(":")
                .append(minutes < 10 ? ("0" + minutes) : minutes);
        return sb.toString();
    }

    /**
     * 根据pid获取进程名
     */
    public static String getPackageNameByPid(Context context, int pid) {
        // Scans the running processes and returns the process name of the one whose pid matches,
        // or null if none does. Exceptions inside the loop are swallowed per entry, after
        // processName has already been set.
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        PackageManager pm = context.getPackageManager();
        String processName = null;
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)(i.next());
            try {
                if (info.pid == pid) {
                    processName = info.processName;
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * 获取包签名的MD5
     */
    public static String getPackageSignatureByPackageName(Context context, String packageName) {
        // MD5 of the first signing certificate, computed by MD5.getMD5; returns null if the
        // package is not installed.
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            String signatureValue = MD5.getMD5(packageInfo.signatures[0].toByteArray());

            return signatureValue;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * packageName获取PackageInfo
     */
    public static PackageInfo getPackageInfoByPackageName(Context context, String packageName) {
        // Same lookup with signature data included; null when the package is not installed.
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            return packageInfo;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 是否是debug模式
     */
    public static boolean isApkDebugable(Context context) {
        // Reads FLAG_DEBUGGABLE from the manifest-derived ApplicationInfo; any exception gives
        // false.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Keeps only the last six hex characters or left-pads with zeros up to six, then prefixes
     * hexAlpha. ("#112233", "80") gives "80112233", and ("abc", "FF") gives "FF000abc". Empty or
     * null colour gives null.
     */
    public static String colorChangeAlpha(String color, String hexAlpha) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }

        int len = color.length();

        if (len > 6) {
            return hexAlpha + color.substring(len - 6);
        }

        if (len < 6) {
            StringBuilder sb = new StringBuilder(color);
            for (int i = len; i < 6; i++) {
                sb.insert(0, "0");
            }

            color = sb.toString();
        }

        return hexAlpha + color;
    }

    /**
     * Returns null for an empty path, a missing path, a directory or any IOException; the stream
     * opened here is always closed in finally.
     */
    public static String readString(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);

        if (!file.exists() || !file.isFile()) {
            return null;
        }

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            return readString(inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            close(inputStream);
        }
    }

    /**
     * Decodes the whole stream as UTF-8 in 2048-char chunks until read returns -1. The stream is
     * not closed here; the caller owns it.
     */
    public static String readString(InputStream is) throws IOException {
        char[] buf = new char[2048];
        Reader r = new InputStreamReader(is, "UTF-8");
        StringBuilder s = new StringBuilder();
        while (true) {
            int n = r.read(buf);
            if (n < 0) {
                break;
            }
            s.append(buf, 0, n);
        }
        return s.toString();
    }

    /**
     * 读取文件全部内容为字符串
     */
    public static String readJson(String path) {
        // Collects all bytes first and decodes UTF-8 once at the end, so a multi-byte character
        // split across two 1024-byte reads still decodes correctly. A missing or empty file, or
        // any exception, yields null without logging.
        String result = null;
        FileInputStream fis = null;
        try {
            File desFile = new File(path);
            if (!desFile.exists()) {
                return result;
            }

            fis = new FileInputStream(desFile);

            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int length = 0;
            while ((length = fis.read(buffer, 0, 1024)) > 0) {
                baos.write(buffer, 0, length);
            }

            if (baos.size() > 0) {
                result = new String(baos.toByteArray(), "UTF-8");
            }
        } catch (Exception e) {
        } finally {
            close(fis);
        }
        return result;
    }

    /**
     * Returns byte number which, counting from the least significant: for 0x0A0B0C0D, which=1
     * shifts right by 8 and keeps 0x0C.
     */
    public static byte byteOfInt(int value, int which) {

        int shift = which * 8;

        return (byte)(value >> shift);

    }

    //将整数转换为InetAddress。

    public static InetAddress intToInet(int value) {

        // Places the lowest byte of value first in the address, so 0x0100A8C0 becomes the bytes C0
        // A8 00 01, that is 192.168.0.1.
        byte[] bytes = new byte[4];

        for (int i = 0; i < 4; i++) {

            bytes[i] = byteOfInt(value, i);

        }

        try {

            return InetAddress.getByAddress(bytes);

        } catch (UnknownHostException e) {

            return null;

        }

    }

    /**
     * Absolute tolerance used by floatEquals.
     */
    final private static float EPSINON = 1e-6f;

    /**
     * Absolute difference within 1e-6, so 0.1f+0.2f equals 0.3f. For large magnitudes neighbouring
     * floats are already further apart than this, so the check there is effectively exact
     * equality.
     */
    public static boolean floatEquals(float src, float des) {
        float result = (src - des);
        return (result >= -EPSINON) && (result <= EPSINON);
    }

    /**
     * Null-tolerant close for cursors.
     */
    public static void close(Cursor cursor) {
        if (null != cursor) {
            cursor.close();
        }
    }

    /**
     * Null-tolerant close that swallows any exception. Overload choice happens at compile time, so
     * an InputStream-typed argument comes here rather than to the Closeable version.
     */
    public static void close(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Null-tolerant close for any Closeable, with exceptions swallowed.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs the getprop command and returns its first line of output: an empty string when the
     * property is unset, and null if the command or read fails. The process is not waited for.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 4096);
            line = input.readLine();
            input.close();
        } catch (Exception ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
        }
        return line;
    }

    /**
     * 自动化测试时设置控件的内容描述
     */
    public static void setContentDesc(View view, CharSequence contentDescription) {
        // Writes the description only when the view is non-null and IS_AUTO_TEST is set.
        if (view != null && IS_AUTO_TEST) {
            view.setContentDescription(contentDescription);
        }
    }

    /**
     * 是否存在虚拟导航栏
     */
    public static boolean hasNavigationBar(Context context) {
        // Starts from true and clears it below API 14, or when the display's raw height read by
        // reflection equals getHeight, since the usable height excludes a navigation bar. If
        // reflection fails the result stays true.
        boolean hasBar = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            hasBar = false;
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int displayHeight = display.getHeight();
            try {
                // 通过反射获取屏幕实际高度，与可用高度相同则没有导航栏
                Method getRawHeight = display.getClass().getMethod("getRawHeight");
                getRawHeight.setAccessible(true);
                int rawHeight = (Integer) getRawHeight.invoke(display);
                if (rawHeight == displayHeight) {
                    hasBar = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return hasBar;
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void setAccessibilityManagerDisable(Context appContext) {
    }

    /**
     * One timestamp for the whole process, shared by every doubleClickFilter caller, so a tap on
     * one view can suppress a tap on another within the window.
     */
    private static long mLastClickTime = 0;

    /**
     * Uses the default 600 ms window.
     */
    public static boolean doubleClickFilter() {
        return doubleClickFilter(600L);
    }

    /**
     * Returns true when the tap should be ignored. The timestamp moves only on accepted taps, so
     * with a 600 ms window, taps at 0, 500 and 700 ms are accepted, ignored and accepted. A
     * duration of 0 means 600 ms, and Math.abs also catches clock jumps backwards. The very first
     * call compares against 0 and is accepted.
     */
    public static boolean doubleClickFilter(long duration) {
        // access the system timer
        final long currentTime = System.currentTimeMillis();
        final long skipDuration = Math.abs(currentTime - mLastClickTime);

        // only process this input if it is not a 'double click'
        if (skipDuration <= (0 == duration ? 600L : duration)) {
            // skip this input
            return true;
        }
        // otherwise, record the time and process the input
        mLastClickTime = currentTime;
        return false;
    }

    /**
     * Separate timestamp used only by continuousClick; resetLastClickTime does not touch it.
     */
    private static long mLastContinuousClickTime = 0;

    //距上次点击不足600毫秒视为连续快速点击
    public static boolean continuousClick() {
        // access the system timer
        final long currentTime = System.currentTimeMillis();
        final long diff = currentTime - mLastContinuousClickTime;

        // only process this input if it is not a 'double click'
        if (diff < 600L) {
            // skip this input
            mLastContinuousClickTime = currentTime;
            return true;
        }
        // otherwise, record the time and process the input
        mLastContinuousClickTime = currentTime;
        return false;
    }

    /**
     * Makes the next doubleClickFilter call be accepted whatever time has passed.
     */
    public static void resetLastClickTime() {
        mLastClickTime = 0;
    }

    /**
     * 获取反射私有变量值的方法
     *
     * @param paramClass 获取的对象
     * @param paramString 变量名
     * @return 获取值
     */
    public static Object getField(Object paramClass, String paramString) {
        // Looks only at fields declared by the object's own runtime class, not inherited ones, and
        // makes them accessible. Any failure is printed and yields null.
        Field field = null;
        Object object = null;

        try {
            field = paramClass.getClass().getDeclaredField(paramString);
            field.setAccessible(true);
            object = field.get(paramClass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     *
     * @param paramClass 设置的对象
     * @param paramString 变量名
     */
    public static void setField(Object paramClass, String paramString, Object newClass) {
        // Walks up from the runtime class and sets only the first field found with that name, so a
        // subclass field hides a same-named superclass field. Lookup failures are ignored; a
        // failure to set is printed.
        if (paramClass == null || TextUtils.isEmpty(paramString)) {
            return;
        }
        Field field = null;
        Class cl = paramClass.getClass();
        while (field == null && cl != null) {
            try {
                field = cl.getDeclaredField(paramString);
                if (field != null) {
                    field.setAccessible(true);
                }
            } catch (Throwable e) {
            }
            if (field == null) {
                cl = cl.getSuperclass();
            }
        }

        if (field != null) {
            try {
                field.set(paramClass, newClass);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @param paramClass 设置的对象
     * @param paramString 变量名
     */
    public static void setFieldAllClass(Object paramClass, String paramString, Object newClass) {
        // Unlike setField, it sets every field of that name along the whole hierarchy, including
        // hidden ones. A failure on one class, such as a type mismatch, is ignored and the walk
        // carries on.
        if (paramClass == null || TextUtils.isEmpty(paramString)) {
            return;
        }
        Class cl = paramClass.getClass();
        while (cl != null) {
            try {
                Field field = cl.getDeclaredField(paramString);
                if (field != null) {
                    field.setAccessible(true);
                    field.set(paramClass, newClass);
                }
            } catch (Throwable e) {
            }

            cl = cl.getSuperclass();
        }
    }



    /**
     * Swaps a placeholder view for a newly inflated layout at the same child index. Inflating
     * against the parent without attaching gives the new root layout params of the parent's type,
     * but the placeholder's own params are preferred when it has any. A detached placeholder, or a
     * parent that is not a ViewGroup, leaves everything unchanged.
     */
    public static void replaceView(View viewStub, int layouId) {
        if (viewStub != null) {
            ViewParent viewParent = viewStub.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup)viewParent;
                View view = LayoutInflater.from(viewStub.getContext()).inflate(layouId, parent, false);
                int index = parent.indexOfChild(viewStub);
                parent.removeViewInLayout(viewStub);
                ViewGroup.LayoutParams layoutParams = viewStub.getLayoutParams();
                if (layoutParams != null)
                    parent.addView(view, index, layoutParams);
                else
                    parent.addView(view, index);

            }
        }
    }
    /**
     * Maps 0..1 to a gentle sine curve centred on 0: f=0 gives sin(-0.2356) = -0.233, f=0.5 gives
     * 0 and f=1 gives 0.233.
     */
    public static float distanceInfluenceForSnapDuration(float f) {
        f -= 0.5f; // center the values about 0.
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }

    /**
     * 沿父类向上查找声明的方法，并设为可访问
     */
    public static Method getMethod(Class objectClass, String methodStr, Class... classes) {
        // Searches declared methods, including private ones, from the class up through
        // superclasses, requiring exact parameter types, and makes the first match accessible.
        // Returns null if no class in the chain declares it.
        Method method = null;
        Class cl = objectClass;
        while (method == null && cl != null) {
            try {
                method = cl.getDeclaredMethod(methodStr, classes);
                if (method != null) {
                    method.setAccessible(true);
                }
            } catch (Exception e) {
            }

            if (method == null) {
                cl = cl.getSuperclass();
            }
        }
        return method;
    }

    /**
     * Parses with a 12-hour hh field and keeps only "MM-dd". Empty input, or text that does not
     * parse, gives "".
     */
    public static String getMD(String datetime) {
        if (TextUtils.isEmpty(datetime)) {
            return "";

        }
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String resultTime = "";
        try {
            Date yt = s.parse(datetime);
            SimpleDateFormat s2 = new SimpleDateFormat("MM-dd");
            resultTime = s2.format(yt);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultTime;
    }

    /**
     * Same parse as getMD, keeping "yyyy-MM-dd"; empty or unparseable input gives "".
     */
    public static String getYMD(String datetime) {
        if (TextUtils.isEmpty(datetime)) {
            return "";
        }
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String resultTime = "";
        try {
            Date yt = s.parse(datetime);
            SimpleDateFormat s2 = new SimpleDateFormat("yyyy-MM-dd");
            resultTime = s2.format(yt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultTime;
    }

    /**
     * Parses a 24-hour timestamp in the default time zone to epoch milliseconds; empty or
     * unparseable input gives 0.
     */
    public static long dateStr2Long(String datetime) {
        if (TextUtils.isEmpty(datetime)) {
            return 0L;
        }
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date yt = s.parse(datetime);
            long dTime = yt.getTime();
            return dTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Integer division truncates, so 1,572,864 bytes (1.5 MB) shows "1 MB". The strict >
     * comparisons mean exactly 1024 bytes prints "1024 B".
     */
    public static String fileSize2Str(long size) {
        String s = "";
        if (size > 1024 * 1024) {
            s += size / (1024 * 1024) + " MB";
        } else if (size > 1024) {
            s += size / 1024 + " KB";
        } else {
            s += size + " B";
        }
        return s;
    }

    /**
     * Keeps the date part of a full timestamp; returns null for empty or unparseable input.
     */
    public static String dateFull2Short(String dateFull) {
        if (TextUtils.isEmpty(dateFull)) {
            return null;
        }
        SimpleDateFormat sdfFull = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat sdfShort = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdfShort.format(sdfFull.parse(dateFull));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the whole file and decodes it as UTF-8 once at the end. A missing file throws
     * FileNotFoundException, which is printed and yields null, as does an empty file.
     */
    public static String htmlFile2Str(String filePath) {
        String result = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);

            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int length = 0;
            while ((length = fis.read(buffer, 0, 1024)) > 0) {
                baos.write(buffer, 0, length);
            }

            if (baos.size() > 0) {
                result = new String(baos.toByteArray(), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (Exception e2) {
            }
        }
        return result;
    }

    /**
     * app是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        // API 21 and up checks running-process importance, while older versions read the top task.
        // Either way the name found must equal this context's package name exactly.
        String foregroundAppPackageName;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            foregroundAppPackageName = getRunningAppPackageName(context);
        } else {
            foregroundAppPackageName = getForegroundAppPackageName(context);
        }

        return !TextUtils.isEmpty(foregroundAppPackageName) && foregroundAppPackageName.equals(context.getPackageName());
    }

    /** 5.0 以下可用
     *
     * 获取正处于前台的应用包名
     *
     * @param context 上下文
     */
    private static String getForegroundAppPackageName(Context context) {
        // Package of the base activity in the most recent task; null if the task list is
        // unavailable or empty.
        if (context == null) {
            return null;
        }
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = null;
        try {
            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

            if (activityManager != null) {
                runningTaskInfoList = activityManager.getRunningTasks(1);
            }
        } catch (Exception e) {
            LOG.E("ActivityManager", "getForegroundPackageNameBelowSDK5 error");
        }

        if (runningTaskInfoList != null && runningTaskInfoList.size() > 0) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);
            ComponentName componentName = runningTaskInfo.baseActivity;
            if (componentName != null) {
                return componentName.getPackageName();
            }
        }

        return null;
    }

    /**
     * 当前activity是否在前台
     */
    public static boolean isTopActivity(Activity activity) {
        // True when the class name of the top activity in the most recent task contains this
        // activity's simple class name; this is a substring match, not an equality check. Errors
        // are logged and give false.
        if (activity == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = null;
        try {
            ActivityManager activityManager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);

            if (activityManager != null) {
                runningTaskInfoList = activityManager.getRunningTasks(1);
            }

            if (runningTaskInfoList != null && runningTaskInfoList.size() > 0) {
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);
                ComponentName componentName = runningTaskInfo.topActivity;
                if (componentName != null) {
                    return componentName.getClassName().contains(activity.getClass().getSimpleName());
                }
            }
        } catch (Exception e) {
            LOG.E("ActivityManager", "getForegroundPackageNameBelowSDK5 error");
        }
        return false;
    }

    /**
     * 适用于5.0以上版本：返回第一个处于前台、可见或前台休眠状态的进程名，
     * 如果与自己的包名一致，则证明自己在前台，否则在后台。
     * @param context 上下文
     */
    private static String getRunningAppPackageName(Context context) {
        // Returns the name of the first process in the system's list whose importance is
        // foreground, visible or top-sleeping, or null if none qualifies or the list is
        // unavailable.
        if (context == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList =
                null;
        if (activityManager != null) {
            runningAppProcessInfoList = activityManager.getRunningAppProcesses();
        }

        if (runningAppProcessInfoList == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList)
        {
            int importance = processInfo.importance;
            if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE ||
                importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING) {
                return processInfo.processName;
            }
        }

        return null;
    }

    /**
     * 检测是否为MIUI系统预装app
     */
    public static boolean checkMiuiPreinstallApp(Context context){
        // Looks up a class by name and reflectively calls its static isPreinstalledPackage(String)
        // with this package name. Any failure, including the class not existing on the device,
        // leaves the result false.
        boolean result = false;

        try {
            Class<?> clazz = Class.forName("miui.os.MiuiInit");
            Method method = clazz.getMethod("isPreinstalledPackage", String.class);
            result = (boolean) method.invoke(null, context.getPackageName());
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss 转换格式为MM.dd
     * T1 字符串日期时间
     */
    public static String getFormatMonthDay(String T1){
        // Reformats "yyyy-MM-dd HH:mm:ss" text as "MM.dd", returning "" when parsing fails. T1
        // must not be null, since parse throws NullPointerException, which is not caught.
        try{
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = f.parse(T1);
            f = new SimpleDateFormat("MM.dd");
            return f.format(d);
        }catch (ParseException e){
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 是否是开发版（Debug版）
     */
    public static boolean isDevFlavour() {
        // Reports the OpenLog flag.
        return OpenLog;
    }


    /**
     * 是否是华为渠道包
     */
    public static boolean isHuaweiChannel() {
        // Always returns false.
        return false;
    }

    /**
     * 是否是测试渠道打包的渠道
     */
    public static boolean isTestChannel() {
        // Calling equals on the literal keeps this from throwing when APP_CHANNEL_ID is null.
        return "120333".equals(APP_CHANNEL_ID);
    }


    /**
     * 是否 Android 版本 >= 指定的系统版本.
     *
     * @param version 需要作比较的 Android 系统版本
     * @return true : Android 系统版本 >= 指定的系统版本
     */
    public static boolean isAndroidVersionAtLeast(int version) {
        // Inclusive comparison with the running SDK level.
        return Build.VERSION.SDK_INT >= version;
    }


    /**
     * 是否 Android 版本 >= R.
     *
     * @return true : Android 系统
     */
    public static boolean isAndroidVersionAtLeastR() {

        // API level 30 is Android R.
        return isAndroidVersionAtLeast(30);
    }


    /**
     * 是否 Android 版本 <= 指定的系统版本.
     *
     * @param version 需要作比较的 Android 系统版本
     * @return true : Android 的系统版本 <= 指定的系统版本
     */
    public static boolean isAndroidVersionAtMost(int version) {
        // Inclusive upper bound on the running SDK level.
        return Build.VERSION.SDK_INT <= version;
    }

    /**
     * 当前内存使用信息
     */
    public static String getMemoryInfo() {
        // Whole-megabyte figures: maxMemory is the heap limit, totalMemory is the heap currently
        // reserved (labelled currentAvail), and freeMemory is the unused part of that reserve.
        int M = 1024 * 1024;
        Runtime r = Runtime.getRuntime();
        StringBuilder sb = new StringBuilder();
        sb.append("maxAvail: ");
        sb.append(r.maxMemory() / M);
        sb.append("M");

        sb.append(", currentAvail: ");
        sb.append(r.totalMemory() / M);
        sb.append("M");

        sb.append(", currentFree: ");
        sb.append(r.freeMemory() / M);
        sb.append("M");
        return sb.toString();
    }

    /**
     * Eighteen digits: two each for year (mod 100), month, day, hour, minute and second, followed
     * by six random digits. Locale.CHINA makes %d use ASCII digits.
     */
    public static String createSeesionId() {
        Calendar currTime = Calendar.getInstance();
        int currYear = currTime.get(Calendar.YEAR);
        int currMonth = currTime.get(Calendar.MONTH) + 1;
        int currDay = currTime.get(Calendar.DAY_OF_MONTH);
        int currHour = currTime.get(Calendar.HOUR_OF_DAY);
        int currMinute = currTime.get(Calendar.MINUTE);
        int currSecond = currTime.get(Calendar.SECOND);
        Random random = new Random(System.currentTimeMillis());
        int r = Math.abs(random.nextInt()) % 1000000;
         return String.format(Locale.CHINA, "%02d%02d%02d%02d%02d%02d%06d", currYear % 100, currMonth, currDay, currHour, currMinute, currSecond, r);
    }

    /**
     * Falls back to 0.
     */
    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    /**
     * Returns defCode when STR.isNotEmptyNull rejects the value or when parsing fails, for example
     * on "12a" or on "3000000000", which exceeds int range.
     */
    public static int parseInt(String value, int defCode) {
        try {
            if (STR.isNotEmptyNull(value)) {
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
            return defCode;
        }
        return defCode;
    }

    /**
     * Returns 0 for rejected or unparseable input.
     */
    public static double parseDouble(String value) {
        try {
            if (STR.isNotEmptyNull(value)) {
                return Double.parseDouble(value);
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    /**
     * Asks NotificationManagerCompat whether this app's notifications are turned on.
     */
    public static boolean isNotificationEnabled(Context currentContext){
        return NotificationManagerCompat.from(currentContext).areNotificationsEnabled();
    }


    /**
     * Same single-digit cpuN count as getCpuCoreNum, falling back to 1 without printing the error.
     */
    public  static  int getNumCores() {
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            });
            return files.length;
        } catch(Exception e) {
            return 1;
        }
    }

    /**
     * Lets a caller build its own countdown text from the day, hour, minute and second parts.
     */
    public interface TimeTextPredicate {
        String predicate(int day, int hour, int minute, int second);
    }

    /**
     * 是否应该使用系统文件管理器 构建出来的文件路径，以及使用它获得 I/O 操作的文件路径
     * API < 29 : false ||
     * API >= 29 != legacy : true
     * API >= 30 : true
     *
     * @return 是否可以使用系统文件管理器
     */
    public static boolean shouldUseSystemFileManager() {

        // API 30 and up always gives true; API 29 gives true only outside legacy storage mode;
        // anything lower gives false. && binds tighter than ||, and the SDK check short-circuits,
        // so isExternalStorageLegacy is never called below API 29.
        return isAndroidVersionAtLeastR() ||
                isAndroidVersionAtLeast(29) && !Environment.isExternalStorageLegacy() /*是否是传统存储模式*/;
    }

    /**
     * 给书名添加书名号，加过的不再加
     */
    public static String appendTitleNumber(String bookName){
        // Adds whichever book-title mark is missing, each on its own: "x》" becomes "《x》". A null
        // bookName throws.
        StringBuilder sb = new StringBuilder();
        if(!bookName.startsWith("《")){
            sb.append("《");
        }
        sb.append(bookName);
        if(!bookName.endsWith("》")){
            sb.append("》");
        }
        return sb.toString();
    }


    /**
     * 测试报错用的
     */
    public static boolean isTestError(){
        // Only in a DEBUG build with OpenLog set, and then true about half the time, since nextInt
        // returns 0 to MAX_VALUE-1 and must exceed MAX_VALUE/2.
        return APPUtil.buildConfig().DEBUG() && isDevFlavour()
                && new Random().nextInt(Integer.MAX_VALUE) > (Integer.MAX_VALUE / 2);
    }

    /**
     * Uses the default "d : h : m : s" layout.
     */
    public static String getCountdownFormatTime(Long countdownTimeMillis) {
        return getCountdownFormatTime(countdownTimeMillis, null);
    }

    /**
     * 得到格式化后的剩余时间，最大到day
     *
     * @param countdownTimeMillis 剩余时间 Millis
     * @return xd : xh : xm : xs
     */
    public static String getCountdownFormatTime(Long countdownTimeMillis, TimeTextPredicate timeTextPredicate) {
        // Splits the milliseconds by whole days, then takes the remainder for hours, minutes and
        // seconds: 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, printed as "1d : 1h :
        // 1m : 1s" when no predicate is given. A null Long throws on unboxing.
        final Long time = countdownTimeMillis;
        int day = (int) (time / (DAY_LONG));
        int hour = (int) ((time % (DAY_LONG)) / (HOUR_LONG));
        int minute = (int) ((time % (HOUR_LONG)) / (MINUTE_LONG));
        int second = (int) ((time % (MINUTE_LONG)) / (SECOND_LONG));

        if (timeTextPredicate != null) {
            return timeTextPredicate.predicate(day, hour, minute, second);
        } else {
            // day: hour: minute: second
            StringBuilder sbBuilder = new StringBuilder();
            sbBuilder.append(day);
            sbBuilder.append("d");
            sbBuilder.append(" : ");
            sbBuilder.append(hour);
            sbBuilder.append("h");
            sbBuilder.append(" : ");
            sbBuilder.append(minute);
            sbBuilder.append("m");
            sbBuilder.append(" : ");

            sbBuilder.append(second);
            sbBuilder.append("s");
            return sbBuilder.toString();
        }
    }

    /**
     * 得到时分秒时间，10以内补0
     */
    public static String getCountdownTimeText(Long millisUntilFinished){
        // Folds whole days into the hour count and zero-pads each part to at least two digits, so
        // hours may run past two digits: 90,061,000 ms gives day 1 and hour 1, thus 25 hours, and
        // the text "25:01:01".
        String showText = "";
        int day = (int) (millisUntilFinished / (1000*60*60*24));
        int hours = (int) (millisUntilFinished - day * (1000L*60*60*24))
                / (1000 * 60 * 60);
        int minutes = (int) (millisUntilFinished - day *(1000L*60*60*24)
                - hours * (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) (millisUntilFinished -day * (1000L*60*60*24) - hours *
                (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;

        if (day > 0) {
            hours += (day * 24);
        }

        if (hours > 9) {
            showText += hours;
        } else {
            showText += "0" + hours;
        }

        if (minutes > 9) {
            showText += ":" + minutes;
        } else {
            showText += ":0" + minutes;
        }

        if (seconds > 9) {
            showText += ":" + seconds;
        } else {
            showText += ":0" + seconds;
        }
        return showText;
    }

    /**
     * 剩余小时数超过99且文本较长时需要缩小文字
     * @param timeText
     */
    public static boolean isReduceLimitTagSize(Long millisUntilFinished, String timeText) {
        // True only for a non-empty text longer than four characters while total hours, days
        // folded in, exceed 99. For example 360,000,000 ms is 4 days and 4 hours, that is 100
        // hours, so "100:00:00" gives true.
        boolean isReduce = false;
        if (TextUtils.isEmpty(timeText)) {
            return isReduce;
        }
        if (millisUntilFinished <= 0) {
            return isReduce;
        }
        int day = (int) (millisUntilFinished / (1000*60*60*24));
        int hours = (int) (millisUntilFinished - day * (1000L*60*60*24))
                / (1000 * 60 * 60);
        if (day > 0) {
            hours += (day * 24);
        }
        if (timeText.length() > 4 && hours > 99) {
            isReduce = true;//小时数大于等于百位数，减小文字大小
        }
        return isReduce;
    }

    /**
     * 此处参数为延迟结束时间，格式为 yyyy-MM-dd HH:mm:ss
     */
    public static Long getRetainDelay(String retainTime){
        // Formats now to whole seconds and parses it back so milliseconds are dropped, then adds a
        // fixed 6100 ms to the parsed end time. An end 10 s ahead gives 16,100 ms. Negative
        // results are clamped to 0, and empty or unparseable input gives 0.
        long delayTime =  0L;
        if (TextUtils.isEmpty(retainTime)) {
            return delayTime;
        }

        SimpleDateFormat simpdata = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String now = simpdata.format(new Date());
        Long eTime;
        Long sTime;
        try {
            eTime = simpdata.parse(now).getTime();
            sTime = simpdata.parse(retainTime).getTime() + 6100;
            delayTime = sTime - eTime;
            if (delayTime < 0) {
                delayTime = 0L;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return delayTime;
    }

    /**
     * 是否为一个用户
     */
    public static boolean isOneUser(String retainName, String nowName){
        // retainName must not be null; a null nowName simply gives false.
        boolean oneUser = false;
        if (retainName.equals(nowName)) {
            oneUser = true;
        }
        return oneUser;
    }

    /**
     * 根据带有themeType的summaryName，来获取themeType
     * @return 默认是1
     */
    public static int getThemeType(String summaryName){
        // Checks the substrings "cheme1" to "cheme6" in order and takes the first match,
        // defaulting to 1. summaryName must not be null.
        int type = 1;
        if (summaryName.contains("cheme1")) {
            type = 1;
        } else if (summaryName.contains("cheme2")) {
            type = 2;
        } else if (summaryName.contains("cheme3")) {
            type = 3;
        } else if (summaryName.contains("cheme4")) {
            type = 4;
        } else if (summaryName.contains("cheme5")) {
            type = 5;
        } else if (summaryName.contains("cheme6")) {
            type = 6;
        }
        return type;
    }

    /**
     * 根据背景图路径获取themeType
     * @return 默认是1
     */
    public static int getThemeTypeByPath(String path){
        // Matches file-name substrings, with 1 as the default and for null. The order matters: a
        // path ending in "newbg3.png" matches none of the earlier names but contains "bg3.png", so
        // it gives 6.
        int type = 1;
        if (path == null) {
            return type;
        }
        if (path.contains("newbg1.png")) {
            type = 1;
        } else if (path.contains("newbg2.png")) {
            type = 2;
        } else if (path.contains("paper.jpg")) {
            type = 3;
        } else if (path.contains("newbg4.png")) {
            type = 4;
        } else if (path.contains("newbg5.png")) {
            type = 5;
        } else if (path.contains("bg3.png")) {
            type = 6;
        }
        return type;
    }

    /**
     * 获取jni 触摸类型
     */
    public final static int getJNIMotionEventAction(MotionEvent ev) {
        // Compares the raw getAction value, so ACTION_CANCEL and pointer actions that carry an
        // index fall to the default and report the unknown code. The result is the enum ordinal,
        // so the native side depends on the declaration order of JNIEnum.TouchAction.
        JNIEnum.TouchAction type = JNIEnum.TouchAction.TouchAction_Unknow;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                type = JNIEnum.TouchAction.TouchAction_Down;
                break;
            case MotionEvent.ACTION_MOVE:
                type = JNIEnum.TouchAction.TouchAction_Move;
                break;
            case MotionEvent.ACTION_UP:
                type = JNIEnum.TouchAction.TouchAction_Up;
                break;
            default:
                break;
        }
        return type.ordinal();
    }

    /**
     * 获取jni 按键类型
     */
    public final static int getJNIKeyEventCode(KeyEvent ev) {
        // Keys other than the five listed map to the unknown code; as with touches, the value
        // passed on is the ordinal of JNIEnum.KeyCode.
        JNIEnum.KeyCode code = JNIEnum.KeyCode.KeyCode_Unknow;
        switch (ev.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                code = JNIEnum.KeyCode.Keycode_Back;
                break;
            case KeyEvent.KEYCODE_MENU:
                code = JNIEnum.KeyCode.KeyCode_Menu;
                break;
            case KeyEvent.KEYCODE_SEARCH:
                code = JNIEnum.KeyCode.KeyCode_Search;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                code = JNIEnum.KeyCode.KeyCode_Volume_Down;
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                code = JNIEnum.KeyCode.KeyCode_Volume_Up;
                break;
            default:
                break;
        }
        return code.ordinal();
    }

    /**
     * 获取jni 按键动作类型
     */
    public final static int getJNIKeyEventAction(KeyEvent ev) {
        // Only down and up are told apart; ACTION_MULTIPLE and anything else report the unknown
        // ordinal.
        JNIEnum.KeyAction action = JNIEnum.KeyAction.KeyAction_Unknow;
        switch (ev.getAction()) {
            case KeyEvent.ACTION_DOWN:
                action = JNIEnum.KeyAction.KeyAction_Down;
                break;
            case KeyEvent.ACTION_UP:
                action = JNIEnum.KeyAction.KeyAction_Up;
                break;
            default:
                break;
        }
        return action.ordinal();
    }
}
