/*
 * Static helpers for an Android app: a network check, a Base64 device identifier built from a hex
 * BSSID and a type code, the app version, Handler messages, house labels, a boolean flag kept in
 * SharedPreferences, timestamp conversions, MD5 hex digests including a token-based request sign,
 * 18-digit identity card checks and PNG encoding of bitmaps. The methods are independent; the only
 * shared state is the df formatter, and several reach the app context or stored login data through
 * MyApplication.
 */
package com.dalriren.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.dalriren.app.MyApplication;
import com.dalriren.app.entity.Houses;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyUtil {
    /**
     * Always prints two decimals, so 3.5 becomes "3.50"; DecimalFormat is not synchronized, so
     * this shared instance needs outside locking if used from several threads.
     */
    public static DecimalFormat df = new DecimalFormat("0.00");

    /**
     * 喵喵，这里是需要权限的！！！
     */
    public static boolean isNetworkAble(Activity context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Activity.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // A null result means no active network; isAvailable only says the network could be
            // used, not that it is connected.
            NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
            if (networkinfo != null) {
                if (networkinfo.isAvailable()) {
                    // 通指网络这一块能不能用
                    return true;
                } else {
                    return false; // 不能用
                }
            } else {
                return false; // 不能用
            }
        } else {
            return false;
        }
    }

    /**
     * Returns a fixed four-byte prefix for each of the three known type strings and null for any
     * other, which makes generateUUID return null.
     */
    private static byte[] cls2Codes(String clsType) {
        if (clsType.equals("OD_WE_OT1")) {
            return new byte[]{(byte) 0xFF, 0x01, 0x01, 0x00};
        } else if (clsType.equals("OD_WE_PEL")) {
            return new byte[]{(byte) 0xFF, 0x02, 0x01, 0x00};
        } else if (clsType.equals("OD_WE_IRCTL")) {
            return new byte[]{(byte) 0xFF, 0x04, 0x01, 0x00};
        } else
            return null;
    }

    /**
     * 将 BSSID + Class 转换为 Base64 编码的 UUID
     *
     * @param clsType 设备类型
     */
    public static String generateUUID(String BSSID, String clsType) {
        // The BSSID must be plain hex with an even length; a null or odd-length value yields null,
        // and a non-hex pair such as one containing ':' makes parseInt throw
        // NumberFormatException.
        if (BSSID == null || ((BSSID.length() % 2) == 1))
            return null;
        byte[] buf = null;
        byte[] codes = cls2Codes(clsType);
        if (codes == null)
            return null;
        else {
            // With the four-byte prefix at most 24 hex digits (12 bytes) fit; a longer BSSID runs
            // past index 15 and throws.
            buf = new byte[16];
            int i;
            for (i = 0; i < codes.length; i++)
                buf[i] = codes[i];
            for (i = 0; i < BSSID.length(); i += 2) {
                String tmp = BSSID.substring(i, i + 2);
                int val = Integer.parseInt(tmp, 16);
                // Each pair of hex digits becomes one byte after the prefix: digits i and i+1 go
                // to index 4 + i/2, so 12 digits fill bytes 4 to 9.
                buf[codes.length + i / 2] = (byte) val;
            }
            // A new byte array starts as zeros, so any tail not written by the prefix or the BSSID
            // bytes is already zero.
            if ((codes.length + BSSID.length() < 16)) {
                for (i = codes.length + BSSID.length(); i < 16; i++)
                    buf[i] = 0x00;
            }
            // Base64 encode
            return Base64.encodeToString(buf, Base64.URL_SAFE | Base64.NO_WRAP
                    | Base64.NO_PADDING);
        }
    }

    /**
     * 获取当前app的版本信息
     */
    public static String getPackVersion() {
        PackageManager manager = MyApplication.getContext().getPackageManager();
        String code = "";
        try {
            PackageInfo info = manager.getPackageInfo(MyApplication.getContext().getPackageName(), 0);
            // Stays "" when the package lookup fails.
            code = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static void sendMyMessages(Handler handler, int what, @Nullable Object obj) {
        // Message.obtain takes a message from the shared pool; obj is only set when given, and a
        // null handler throws before anything is sent.
        Message message = Message.obtain();
        message.what = what;
        if (obj != null) {
            message.obj = obj;
        }
        handler.sendMessage(message);
    }

    /**
     * 将房子列表转换为房子名称列表
     */
    public static List<String> getHouseName(List<Houses> houses) {
        List<String> list = new ArrayList<>();
        // Null or empty input gives an empty, modifiable list rather than null.
        if (houses == null || houses.size() == 0)
            return list;
        for (int i = 0; i < houses.size(); i++) {
            Houses h = houses.get(i);
            // The parts are joined with fixed literals between them; a null getter value shows up
            // as the text "null".
            String houseName = h.getEstate_name() + h.getBuilding_name() + "栋" + h.getBuilding_element() + "单元" + h.getBuilding_floor() + "一" + h.getRoom();
            list.add(houseName);
        }
        return list;
    }

    public static void saveRockOpenStatus(@NonNull Context context, boolean open) {
        SharedPreferences preferences = context.getSharedPreferences("rock_open_door", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // apply writes to disk in the background, but getRockOpenStatus sees the new value at
        // once; the flag reads false until first saved.
        editor.putBoolean("rock_status", open);
        editor.apply();
    }

    public static boolean getRockOpenStatus(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("rock_open_door", Context.MODE_PRIVATE);
        return preferences.getBoolean("rock_status", false);
    }

    /**
     * Expects at least 14 characters laid out as yyyyMMddHHmmss and reinserts separators; shorter
     * input throws StringIndexOutOfBoundsException.
     */
    public static String getTime(String str) {
        String year = str.substring(0, 4);
        String month = str.substring(4, 6);
        String day = str.substring(6, 8);
        String hour = str.substring(8, 10);
        String minute = str.substring(10, 12);
        String second = str.substring(12, 14);
        return year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
    }

    /**
     * Reads characters 0-3, 5-6 and 8-9, so any single separator at positions 4 and 7 is accepted
     * and rewritten as '-'; anything after position 9, such as a time, is dropped.
     */
    public static String getTime1(String str) {
        String year = str.substring(0, 4);
        String month = str.substring(5, 7);
        String day = str.substring(8, 10);
        return year + "-" + month + "-" + day;
    }

    /**
     * 将字符串转为时间戳
     */
    public static long getTimes(String user_time) throws ParseException {
        // Parses in the device's default time zone and returns epoch milliseconds; text that does
        // not start with the full pattern throws ParseException.
        SimpleDateFormat sdf_default = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d = sdf_default.parse(user_time);
        return d.getTime();
    }

    public static String getTime(long timeStamp) {

        // Formats in the default time zone, reversing getTimes to whole-second precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timeStamp);
        return sdf.format(date);
    }

    /**
     * 用于生成用户请求的Sign
     */
    public static String getSignAsMD5(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The sign is the MD5 of url + "?token=" + the stored login value, so server and client
        // must build exactly this string.
        String token = MyApplication.getApp().getData("login_status_4").toString();

        StringBuilder stringbuilder = new StringBuilder(url);
        stringbuilder.append("?").append("token=").append(token);

        String temp = stringbuilder.toString();


        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and the resulting digest is always 16
            // bytes.
            byte[] a = md5.digest(temp.getBytes());
            String result = "";
            for (byte b : a) {

                // Masking with 0xff avoids negative hex for bytes above 127, and single digits get
                // a leading zero so the result is always 32 lowercase hex characters.
                String temp1 = Integer.toHexString(b & 0xff);
                if (temp1.length() == 1) {
                    temp1 = "0" + temp1;
                }
                result += temp1;
            }
            return result;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lowercase 32-character hex MD5 as getSignAsMD5 but over the raw string; empty or null
     * input returns "" without hashing.
     */
    public static String encryptionAsMD5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] a = md5.digest(string.getBytes());
            String result = "";
            for (byte b : a) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 身份证验证
     */
    public static boolean checkIdentityCard(String value) {
        // A null value throws here; otherwise only 18 characters of 17 digits plus a digit, x or X
        // pass on.
        if (value.length() != 18) {
            return false;
        }
        if (!value.matches("\\d{17}[0-9xX]")) {
            return false;
        }
        int male = 0;
        String cardId = value.substring(0, 6);
        String birday = value.substring(6, 14);
        String order = value.substring(14, 17);


        //        判断是省份证号
        // 省，直辖市代码表
        String cityCode[] = {"11:北京", "12:天津", "13:河北", "14:山西", "15:内蒙古", "21:辽宁",
                "22:吉林", "23:黑龙江", "31:上海", "32:江苏", "33:浙江", "34:安徽", "35:福建",
                "36:江西", "37:山东", "41:河南", "42:湖北 ", "43:湖南", "44:广东", "45:广西",
                "46:海南", "50:重庆", "51:四川", "52:贵州", "53:云南", "54:西藏 ", "61:陕西",
                "62:甘肃", "63:青海", "64:宁夏", "65:新疆", "71:台湾", "81:香港", "82:澳门",
                "91:国外"};
        boolean matcher = false;

        // Only the two-digit prefix before ':' is compared; the first two digits must match one of
        // these region codes.
        for (String city : cityCode) {
            String code = city.split(":")[0];
            if (code.equals(cardId.substring(0, 2))) {
                matcher = true;

                break;
            }
        }

        if (!matcher) {
            return false;
        }


        //判断出生日期
        Integer iyear = Integer.valueOf(birday.substring(0, 4));
        Integer imonth = Integer.valueOf(birday.substring(4, 6));
        Integer iday = Integer.valueOf(birday.substring(6));

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Only years more than 150 years before the current year are rejected here; months outside
        // 1-12 and days beyond the month length, with the Gregorian leap rule, fail below.
        if (iyear < (year - 150)) {
            return false;
        }
        if (imonth < 1 || imonth > 12) {
            return false;
        }
        int m = 31;
        if ((iyear % 4 == 0 && iyear % 100 != 0) || iyear % 400 == 0) {
            if (imonth == 2) {
                m = 29;
            } else if (imonth == 4 || imonth == 6 || imonth == 9 || imonth == 11) {
                m = 30;
            }
        } else {
            if (imonth == 2) {
                m = 28;
            } else if (imonth == 4 || imonth == 6 || imonth == 9 || imonth == 11) {
                m = 30;
            }
        }
        if (iday < 1 || iday > m) {
            return false;
        }


//        身份证校验(校验最后一位）
//        首先我们需要定义系数Wi
        int wi[] = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1};
//       定义最后一位I(前17）位的加权求和
        int verify_sum = 0;
        // The first 17 digits are weighted by wi; the eighteenth weight is never used.
        for (int i = 0; i < 17; i++) {
            verify_sum += Integer.parseInt(String.valueOf(value.charAt(i))) * wi[i];
        }
//        计算机所得编码
        int valide[] = {1, 0, 10, 9, 8, 7, 6, 5, 4, 3, 2};
        String[] valueStrings = new String[value.length()];
        for (int i = 0; i < value.length(); i++) {
            valueStrings[i] = String.valueOf(value.charAt(i));
        }
        if ("x".equals(valueStrings[17].toLowerCase())) {
            valueStrings[17] = "10";
        }
        // The weighted sum modulo 11 picks the expected check value: a sum of 189 gives 189 % 11 =
        // 2, valide[2] is 10, so the last character must be x or X, which is mapped to 10 above.
        int valCodePosition = verify_sum % 11;
        if (Integer.parseInt(valueStrings[17]) != valide[valCodePosition]) {
            return false;
        }
        male = Integer.parseInt(order);
        if (male % 2 == 0) {
        }
        return true;

    }

    /**
     * bitmap 转byte[]
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; recycling must come after
        // compress because compress needs the pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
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

}
