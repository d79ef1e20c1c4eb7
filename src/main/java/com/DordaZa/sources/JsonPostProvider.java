package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.valvitor.EpgFetcher;
import com.app.crypto.HttpUtil;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPostProvider extends BaseStreamProcessor {

    private static final String apiUrlFormat = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String match) throws JSONException {
        long timestamp = System.currentTimeMillis() / 1000;
        String signHash = EpgFetcher.get().md5(timestamp + StringDecoder.decode(new byte[]{}, ""));

        // 使用TreeMap自动排序
        TreeMap<String, String> sortedMap = new TreeMap<>();
        sortedMap.put(StringDecoder.decode(new byte[]{}, ""), "" + timestamp);
        sortedMap.put(StringDecoder.decode(new byte[]{}, ""), signHash);
        sortedMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        sortedMap.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        // 构建签名字符串
        StringBuilder signBuilder = new StringBuilder();
        for (String value : sortedMap.values()) {
            signBuilder.append(value);
        }
        signBuilder.append(StringDecoder.decode(new byte[]{}, "").substring(0, 16));
        String finalSign = EpgFetcher.get().md5(signBuilder.toString());

        // 构建JSON数据
        JSONObject jsonParams = new JSONObject(sortedMap);
        String responseContent = HttpUtil.doPost(String.format(apiUrlFormat, finalSign), jsonParams.toString(), null);

        // 解析响应
        JSONObject jsonResponse = new JSONObject(responseContent);
        JSONArray categoryList = jsonResponse.getJSONObject(StringDecoder.decode(new byte[]{}, "")).getJSONArray(StringDecoder.decode(new byte[]{}, ""));

        // 遍历寻找匹配项
        for (int i = 0; i < categoryList.length(); i++) {
            JSONArray channelList = categoryList.getJSONObject(i).getJSONArray(StringDecoder.decode(new byte[]{}, ""));
            for (int j = 0; j < channelList.length(); j++) {
                JSONObject channelObj = channelList.getJSONObject(j);
                String displayName = channelObj.getString(StringDecoder.decode(new byte[]{}, ""));
                if (displayName.equals(match)) {
                    return channelObj.getString(StringDecoder.decode(new byte[]{}, ""));
                }
            }
        }
        return "";
    }
}
