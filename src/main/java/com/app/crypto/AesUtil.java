package com.app.crypto;

import android.util.Base64;

import com.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static String decrypt(String key, String data)
            throws UnsupportedEncodingException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            NoSuchPaddingException
    {
        if(key == null) {
            try
            {
                System.out.print(StringDecoder.decode(new byte[]{},""));
            }
            catch(Exception e)
            {
                System.out.println(e.toString());
            }
            return null;
        }

        String plainText = null;
        Cipher cipher;
        int i;
        byte keyBytes[];
        int pad = 16 - key.length();
        byte rawKey[] = key.getBytes(StringDecoder.decode(new byte[]{},""));
        keyBytes = new byte[16];
        // Short keys are filled up to 16 bytes with the value (16 - key length)
        byte padValues[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
        for(i = 0; i < 16; i++)
            if(rawKey.length > i)
                keyBytes[i] = rawKey[i];
            else
                keyBytes[i] = padValues[pad];

        SecretKeySpec secretkeyspec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{},""));
        cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
        cipher.init(Cipher.DECRYPT_MODE, secretkeyspec);
        try
        {
            plainText = new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StringDecoder.decode(new byte[]{},""));
        }
        catch(Exception exception)
        {
            System.out.println(exception.toString());
        }
        return plainText;
    }

    public static byte[] decrypt(String key, String iv, byte data[])
    {
        byte result[] = new byte[0];
        SecretKeySpec secretkeyspec = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{},""));
        try
        {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
            IvParameterSpec ivparams = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretkeyspec, ivparams);
            String text = new String(data);
            result = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
        }
        catch(Exception exception) { }
        return result;
    }
}
