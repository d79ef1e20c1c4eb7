/*
 * Resolves one media address from a JSON listing. The input's first field fills the request URL,
 * and the reply's nested array is read. Either the index given as a second field or a random index
 * picks the entry whose address string is returned.
 */
package com.cyratia.report;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从API返回的列表中按序号或随机取一项资源的处理类
 *
 */
public class RandomPicker extends BaseStreamProcessor {
    private static final String urlFormat=StringDecoder.decode(new byte[]{},"");

    @Override
    public String process(String data) throws JSONException {
        String[] params=data.split(StringDecoder.decode(new byte[]{},""));
        Map<String,String> headers=new HashMap<String,String>();
        headers.put(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
        String res=HttpUtil.doGet(String.format(urlFormat,params[0]),headers);
        JSONObject videos=new JSONObject(res).getJSONObject(StringDecoder.decode(new byte[]{},""));
        JSONArray videoList=videos.getJSONArray(StringDecoder.decode(new byte[]{},""));
        Random random=new Random();
        // Drawn on every call, even when an index is supplied; nextInt throws
        // IllegalArgumentException on an empty array, so an empty listing fails here before any
        // explicit index is used.
        int choice=random.nextInt(videoList.length());
        // Only an input with exactly two fields selects by the parsed second field (a value of 3
        // takes the fourth entry); other field counts use the random pick, and a non-numeric or
        // out-of-range index throws.
        JSONObject video=videoList.getJSONObject((params.length==2?Integer.parseInt(params[1]):choice));
        String url=video.getString(StringDecoder.decode(new byte[]{},""));
        // Every occurrence of one fixed substring in the address is replaced before it is
        // returned.
        return url.replace(StringDecoder.decode(new byte[]{},""),StringDecoder.decode(new byte[]{},""));
    }
}
