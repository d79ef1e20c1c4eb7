package com.velraria;

import android.util.Log;

import com.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HttpJsonFetcher {
    public static JSONObject get(String url) {
        JSONObject result = null;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
            httpURLConnection.connect();
            if (httpURLConnection.getResponseCode() == 200) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        stringBuffer.append(new String(readLine.getBytes(StringDecoder.decode(new byte[]{}, ""))));
                    } else {
                        bufferedReader.close();
                        httpURLConnection.disconnect();
                        Log.e(StringDecoder.decode(new byte[]{}, ""), stringBuffer.toString());
                        return new JSONObject(stringBuffer.toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void unzip(String str, String str2) {
    }
}
