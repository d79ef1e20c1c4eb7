/*
 * Runs a three-step signed exchange and returns one string from the final reply. Each call derives
 * a device code from the current seconds timestamp. While the shared key is null a call fetches
 * it, an instance fetches its session token while that is null, and every call then posts the
 * input with the token. Each request builds a sorted parameter map, signs it by hashing its joined
 * values, and sends it form-encoded; some values are RSA-encrypted with a fixed public key first.
 */
package com.cyratia.report;

import android.util.Base64;

import com.StringDecoder;
import com.valvitor.BaseStreamProcessor;
import com.valvitor.EpgFetcher;
import com.app.crypto.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

import org.json.JSONObject;

/**
 * 带签名请求接口的处理类：先取密钥，再取会话令牌，最后请求结果
 *
 */
public class SignedClient extends BaseStreamProcessor{
    /**
     * Static, so shared by all instances, and overwritten at the start of every process call on
     * any instance.
     */
    public static String MobileCode =null;
    /**
     * Static and fetched only while null, so one key serves every instance once obtained.
     */
    public static String Key= null;
    /**
     * Per instance: each new instance requests its own token once, while reusing the static key.
     */
    private String sessionToken = null;


    /**
     * getBytes uses the platform default charset; the RSA output is Base64-encoded with DEFAULT
     * flags, which insert line breaks, then URL-encoded so breaks and padding travel as form text.
     */
    private static String   encryptAndEncode(String str)throws Exception{
        return URLEncoder.encode(Base64.encodeToString(encrpty(str.getBytes(), getkey(StringDecoder.decode(new byte[]{},""))),Base64.DEFAULT),StringDecoder.decode(new byte[]{},""));
    }

    /**
     * Writes each sorted entry as key, joiner text, URL-encoded value and trailing text, so the
     * query order matches the key order used for signing.
     */
    private static String    buildQuery(TreeMap<String, String> params) {
        StringBuilder    query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                // Adding "" turns a null value into the text "null" instead of throwing.
                query.append(entry.getKey() +StringDecoder.decode(new byte[]{},"")+ URLEncoder.encode(entry.getValue() + "", StringDecoder.decode(new byte[]{},"")) +StringDecoder.decode(new byte[]{},""));
            } catch (UnsupportedEncodingException e) {
                // Fallback when the charset name is rejected: the raw, unencoded value is
                // appended.
                query.append(entry.getKey() +StringDecoder.decode(new byte[]{},"")+ entry.getValue() +StringDecoder.decode(new byte[]{},""));
            }
        }
        if (query.length() > 0) {
            // Drops the last character of what was appended after the final pair; an empty map
            // yields the empty string.
            return query.toString().substring(0, query.length() - 1);
        } else {
            return query.toString();
        }
    }

    /**
     * Any failure (unknown transformation, bad key, encryption error) is printed and yields null
     * instead of an exception.
     */
    public static byte[]   encrpty(byte[] content, PublicKey key){
        try{
            Cipher cipher= Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return  cipher.doFinal(content);
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expects Base64 of an X.509 SubjectPublicKeyInfo encoding; the three caught failures are
     * rethrown as plain Exceptions without the original cause.
     */
    public static PublicKey getkey(String keyStr) throws Exception {
        try {
            byte[] keyByte = Base64.decode(keyStr, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyByte);
            KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{},""));
            return    keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw    new Exception(StringDecoder.decode(new byte[]{},""));
        } catch (InvalidKeySpecException e) {
            throw    new Exception(StringDecoder.decode(new byte[]{},""));
        } catch (NullPointerException e) {
            throw    new Exception(StringDecoder.decode(new byte[]{},""));
        }
    }

    @Override
    public String process(String data) throws Exception {
        String timestamp1 = (System.currentTimeMillis()/1000)+"";
        // Upper-cased MD5 hex of the seconds timestamp plus a fixed suffix, so two calls within
        // the same second produce the same code.
        MobileCode = EpgFetcher.get().md5(timestamp1).toUpperCase()+ StringDecoder.decode(new byte[]{},"");
        String encode_code=encryptAndEncode(MobileCode);



        // Its params carry the encrypted device code and the same timestamp the code was derived
        // from.
        if(Key==null){
            TreeMap<String, String> params=new TreeMap<String, String>();
            params.put(StringDecoder.decode(new byte[]{},""),encode_code);
            params.put(StringDecoder.decode(new byte[]{},""), encryptAndEncode(StringDecoder.decode(new byte[]{},"")));
            params.put(StringDecoder.decode(new byte[]{},""), encryptAndEncode(StringDecoder.decode(new byte[]{},"")));
            params.put(StringDecoder.decode(new byte[]{},""),encryptAndEncode(StringDecoder.decode(new byte[]{},"")));
            params.put(StringDecoder.decode(new byte[]{},""),timestamp1);
            params.put(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
            //拼接参数值用于签名
            String key="";
            int i=0;
            // TreeMap iterates in key order, so values are joined alphabetically by parameter name
            // with a separator between them but not after the last; renaming a parameter changes
            // the order and thus the hash.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if(i==params.size()-1)
                    key+=entry.getValue();
                else
                    key+=entry.getValue()+ StringDecoder.decode(new byte[]{},"");
                i++;
            }

            // Added after hashing, so the signature is not part of its own input but is still sent
            // in the query.
            params.put(StringDecoder.decode(new byte[]{},""),EpgFetcher.get().md5(key));
            String postdata = buildQuery(params);
            String jsonString= HttpUtil.doPost(StringDecoder.decode(new byte[]{},""), postdata, null);
            // A reply without this field throws before assignment, leaving Key null so a later
            // call requests it again.
            Key=new JSONObject(jsonString).getString(StringDecoder.decode(new byte[]{},""));
        }
        // Needs Key already set, since Key is encrypted into this request's params.
        if(sessionToken==null){
            String timestamp = (System.currentTimeMillis() / 1000)+"";
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put(StringDecoder.decode(new byte[]{},""), MobileCode);
            params.put(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
            params.put(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
            params.put(StringDecoder.decode(new byte[]{},""),timestamp);
            params.put(StringDecoder.decode(new byte[]{},""), encryptAndEncode(Key+StringDecoder.decode(new byte[]{},"")));


            String key="";
            int i=0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if(i==params.size()-1)
                    key+=entry.getValue();
                else
                    key+=entry.getValue()+ StringDecoder.decode(new byte[]{},"");
                i++;
            }
            params.put(StringDecoder.decode(new byte[]{},""), EpgFetcher.get().md5(key));

            String postdata = buildQuery(params);
            String jsonString=HttpUtil.doPost(StringDecoder.decode(new byte[]{},""),postdata,null);
            // The token sits inside a nested object of the reply; a missing field throws
            // JSONException and leaves the token null so the next call retries.
            sessionToken=new JSONObject(jsonString).getJSONObject(StringDecoder.decode(new byte[]{},"")).getString(StringDecoder.decode(new byte[]{},""));
        }
        String  timestamp = (System.currentTimeMillis() / 1000)+"";
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put(StringDecoder.decode(new byte[]{},""), MobileCode);
        params.put(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
        params.put(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
        params.put(StringDecoder.decode(new byte[]{},""),sessionToken);
        // The caller's input is sent as one signed parameter; only this final request carries it.
        params.put(StringDecoder.decode(new byte[]{},""),data);
        params.put(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
        params.put(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
        params.put(StringDecoder.decode(new byte[]{},""),timestamp);
        params.put(StringDecoder.decode(new byte[]{},""),encryptAndEncode(Key+StringDecoder.decode(new byte[]{},"")));

        String key="";
        int i=0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if(i==params.size()-1)
                key+=entry.getValue();
            else
                key+=entry.getValue()+ StringDecoder.decode(new byte[]{},"");
            i++;
        }
        // Same signing as the earlier steps, now covering the session token and the input.
        params.put(StringDecoder.decode(new byte[]{},""),EpgFetcher.get().md5(key));

        String postdata = buildQuery(params);
        String jsonString=HttpUtil.doPost(StringDecoder.decode(new byte[]{},""),postdata,null);
        // A missing field in the final reply throws JSONException to the caller.
        return new JSONObject(jsonString).getString(StringDecoder.decode(new byte[]{},""));
    }
}
