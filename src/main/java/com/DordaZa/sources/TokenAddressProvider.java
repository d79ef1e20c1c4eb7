package com.DordaZa.sources;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.app.crypto.AesUtil;
import com.app.crypto.HttpUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenAddressProvider extends BaseStreamProcessor {

    public final Map headers = new TokenHeaders(this);

    public static final String GetToken = StringDecoder.decode(new byte[]{}, "");

    public static final String GetAddress = StringDecoder.decode(new byte[]{}, "");

    public static final String codeTable = StringDecoder.decode(new byte[]{}, "");

    @Override
    public String process(String match) throws JSONException {
        String matchKey = StringDecoder.decode(new byte[]{}, "");
        String[] mappingArray = codeTable.split(StringDecoder.decode(new byte[]{}, ""));
        for (String mapping : mappingArray) {
            if (mapping.contains(StringDecoder.decode(new byte[]{}, ""))) {
                String[] parts = mapping.split(StringDecoder.decode(new byte[]{}, ""));
                if (parts != null && parts.length > 1) {
                    if (match.equalsIgnoreCase(parts[0].trim())) {
                        matchKey = parts[1];
                        break;
                    }
                }
            }
        }

        String tokenResponse = HttpUtil.doGet(String.format(GetToken, matchKey), null);
        String tokenToken = new JSONObject(tokenResponse).getString(StringDecoder.decode(new byte[]{}, ""));

        String decodedUrl = "";
        if (!tokenToken.isEmpty()) {
            String addressResponse = HttpUtil.doGet(String.format(GetAddress, tokenToken), headers);
            String encryptedData = new JSONObject(addressResponse).getString(StringDecoder.decode(new byte[]{}, ""));

            try {
                decodedUrl = AesUtil.decrypt(StringDecoder.decode(new byte[]{}, ""), encryptedData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return decodedUrl;
    }
}
