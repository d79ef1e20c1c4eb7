package com.app.crypto;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.Random;

public class DeviceInfo {
    public static final String KEY_COUNTRY = StringDecoder.decode(new byte[]{},"");
    public static final String KEY_AREA = StringDecoder.decode(new byte[]{},"");
    public static final String KEY_REGION = StringDecoder.decode(new byte[]{},"");
    public static final String KEY_CITY = StringDecoder.decode(new byte[]{},"");
    public static final String KEY_ISP = StringDecoder.decode(new byte[]{},"");
    public static final String KEY_IP = StringDecoder.decode(new byte[]{},"");
    public static final String KEY_VIP = StringDecoder.decode(new byte[]{},"");
    public static final String KEY_DIY_AREA;
    static {
        KEY_DIY_AREA = StringDecoder.decode(new byte[]{},"");
    }

    public static String getAndroidID(Context context) {
        String str = null;
        try {
            String androidID = Settings.System.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (androidID != null)
                str = androidID;
            else

                str =  "";
        } catch (Throwable e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }


    public static String getLocationForKey(Context context, String str) {
        return context.getSharedPreferences(StringDecoder.decode(new byte[]{},""), Context.MODE_MULTI_PROCESS).getString(str, "");
    }

    public static String getArea(Context context) {

        String diyArea = getLocationForKey(context, KEY_DIY_AREA);
        if (TextUtils.isEmpty(diyArea)) {
            diyArea = getLocationForKey(context, KEY_AREA);
        }
        return diyArea;
    }

    public static String getCity(Context context) {

        return getLocationForKey(context, KEY_CITY);
    }

    public static String getCountry(Context context) {

        return getLocationForKey(context, KEY_COUNTRY);
    }

    public static String getIP(Context context) {

        return getLocationForKey(context, KEY_IP);
    }

    public static String getIsp(Context context) {

        return getLocationForKey(context, KEY_ISP);
    }

    public static String getProvince(Context context) {
        return getLocationForKey(context, KEY_REGION);
    }

    public static String getRealArea(Context context) {
        return getLocationForKey(context, KEY_AREA);
    }

    // 14 random digits followed by a Luhn check digit
    public static String randomIMEI() {
        String str = "";
        for (int i = 1; i <= 2; i++) {
            str = str + ((new Random().nextInt(9000000) % (9000000 - 1 + 1) + 1000000));
        }
        char[] chars = str.toCharArray();
        int result1 = 0;
        int result2 = 0;
        for (int i = 0; i < chars.length; i++) {
            int num = Integer.parseInt(""+chars[i]);
            if (i%2 == 0) {
                result1 += num;
            } else {
                num *=2;
                result2 += num/10 + num%10;
            }
        }
        int result = (result1 + result2) % 10;
        if (result != 0) {
            result = 10 - result;
        }
        return str + result;
    }
}
