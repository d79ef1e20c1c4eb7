/*
 * Maps the input through a substitution table, fetches a page, pulls a script path from it with a
 * regex, and fetches that script with two patterns stripped so the rest parses as JSON. It then
 * takes the first item in the nested groups whose text contains the input and decodes that item's
 * offset-encoded string. The plain text goes out in a third GET, and the first regex group of the
 * trimmed reply is returned, or an empty string if no item matches.
 */
package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.HttpUtil;
import com.app.crypto.RegexUtil;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebTranslator extends BaseStreamProcessor {
	public static final String Table=StringDecoder.decode(new byte[]{}, "");

	@Override
	public String process(String inputText) throws JSONException {
		//请求参数查找表，将输入值替换为对应的实际值
		String[] replaceTable= Table.split(StringDecoder.decode(new byte[]{}, ""));
		for(int i=0;i<replaceTable.length;i++){
			String entry=replaceTable[i];
			String[] values=entry.split(StringDecoder.decode(new byte[]{}, ""));
			// There is no break, so a later matching entry overrides an earlier one, and a
			// replaced value can itself match a later key.
			if(values[0].equals(inputText)){
				inputText=values[1];
			}
		}
		//请求头
		HashMap<String,String> headers=new HashMap<String,String>();
		headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		headers.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		String scriptContent=RegexUtil.matcher(HttpUtil.doGet(StringDecoder.decode(new byte[]{}, ""), headers), StringDecoder.decode(new byte[]{}, ""));
		String returnValue=HttpUtil.doGet(StringDecoder.decode(new byte[]{}, "")+scriptContent, headers).replaceAll(StringDecoder.decode(new byte[]{}, ""), "").replaceAll(StringDecoder.decode(new byte[]{}, ""), "");
		JSONObject root=new JSONObject(returnValue);
		JSONArray groups=root.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
		for(int i=0;i<groups.length();i++){
			JSONObject group=groups.getJSONObject(i);
			JSONArray span=group.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
			for(int j=0;j<span.length();j++){
				JSONObject item=span.getJSONObject(j);
				// Matching uses contains, so an item whose text includes the input anywhere is
				// taken.
				if(item.getString(StringDecoder.decode(new byte[]{}, "")).contains(inputText)){
					System.out.println(item.getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, "")));
					String keys=item.getJSONArray(StringDecoder.decode(new byte[]{}, "")).getJSONObject(0).getString(StringDecoder.decode(new byte[]{}, ""));
					// The first part is the numeric offset and the second the encoded text.
					String[] ret=keys.split(StringDecoder.decode(new byte[]{}, ""));
					String encryptKey=ret[0];
					String cipherText=ret[1];
					char[] keyArr=cipherText.toCharArray();
					//每个字符减去偏移量，再整体反转得到明文
					StringBuilder builder=new StringBuilder();
					// With offset 1 and text "cb", the characters become "ba", and reversing gives
					// "ab".
					for(char word:keyArr){
						word=(char)(word-Integer.valueOf(encryptKey));
						builder.append(word);
					}
					String plainText=builder.reverse().toString();
					// The current time in milliseconds ends the URL, so each request URL differs.
					String speek=HttpUtil.doGet(StringDecoder.decode(new byte[]{}, "")+URLEncoder.encode(" ")+StringDecoder.decode(new byte[]{}, "")+URLEncoder.encode(plainText)+StringDecoder.decode(new byte[]{}, "")+System.currentTimeMillis(), headers);
					return RegexUtil.matcher(speek.trim(), StringDecoder.decode(new byte[]{}, ""),1);
				}
			}
		}
		return "";
	}

}
