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
    public static String decrypt(String s, String s2)
            throws UnsupportedEncodingException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            NoSuchPaddingException
    {
        if(s == null) {
            try
            {
                System.out.print(StringDecoder.decode(new byte[]{},""));
            }
            catch(Exception exception1)
            {
                System.out.println(exception1.toString());
            }
            return null;
        }

        String s1 = null;
        Cipher cipher;
        int i;
        byte abyte1[];
        int k = 16 - s.length();
        byte abyte0[] = s.getBytes(StringDecoder.decode(new byte[]{},""));
        abyte1 = new byte[16];
        // Short keys are filled up to 16 bytes with the value (16 - key length)
        byte abyte2[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
        for(i = 0; i < 16; i++)
            if(abyte0.length > i)
                abyte1[i] = abyte0[i];
            else
                abyte1[i] = abyte2[k];

        SecretKeySpec secretkeyspec = new SecretKeySpec(abyte1, StringDecoder.decode(new byte[]{},""));
        cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
        cipher.init(Cipher.DECRYPT_MODE, secretkeyspec);
        try
        {
            s1 = new String(cipher.doFinal(Base64.decode(s2, Base64.DEFAULT)), StringDecoder.decode(new byte[]{},""));
        }
        catch(Exception exception)
        {
            System.out.println(exception.toString());
        }
        return s1;
    }

    public static byte[] decrypt(String s, String s1, byte abyte0[])
    {
        byte abyte1[] = new byte[0];
        SecretKeySpec secretkeyspec = new SecretKeySpec(s.getBytes(), StringDecoder.decode(new byte[]{},""));
        try
        {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
            IvParameterSpec ivparams = new IvParameterSpec(s1.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretkeyspec, ivparams);
            String s2 = new String(abyte0);
            abyte1 = cipher.doFinal(Base64.decode(s2, Base64.DEFAULT));
        }
        catch(Exception exception) { }
        return abyte1;
    }
}
