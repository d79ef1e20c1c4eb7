/*
 * Queries a service with the input substituted into a fixed URL and returns an address from the
 * JSON reply, or an empty string if anything fails.
 */
package com.cyratia.report;

import android.webkit.URLUtil;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import org.json.JSONObject;

/**
 * 请求解析接口，取返回结果中的网络地址，失败时返回空串
 *
 */
public class UrlFetcher extends BaseStreamProcessor {
    private static final String urlFormat=StringDecoder.decode(new byte[]{},"");

    @Override
    public String process(String data) {
        String url;
        try {
            JSONObject jsonObject=new JSONObject(HttpUtil.doGet(String.format(urlFormat,data), null));
            url=jsonObject.optString(StringDecoder.decode(new byte[]{},""));
            // optString gives an empty string for a missing field, which isNetworkUrl rejects, so
            // the second field is tried, and that value is returned unchecked.
            if(!URLUtil.isNetworkUrl(url)){
                url=jsonObject.optString(StringDecoder.decode(new byte[]{},""));
            }
        } catch (Exception e) {
            // Network, parse and formatting errors all become the empty string, the same result as
            // a reply with no address.
            url="";
        }
        return url;
    }
}
