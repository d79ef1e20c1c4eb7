package com.app.crypto;

import com.StringDecoder;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil
{

    public static String TAG = StringDecoder.decode(new byte[]{},"");
    public static String encryptKey = StringDecoder.decode(new byte[]{},"");
    private static byte hexDigitValue(char c)
    {
        return (byte)StringDecoder.decode(new byte[]{},"").indexOf(c);
    }

    public static String bytesToHexString(byte abyte0[])
    {
        StringBuilder stringbuilder = new StringBuilder("");
        if(abyte0 == null || abyte0.length <= 0)
            return null;
        for(byte b : abyte0)
        {
            String s2 = Integer.toHexString(0xff & b);
            if(s2.length() < 2)
                stringbuilder.append(0);
            stringbuilder.append(s2);
        }
        return stringbuilder.toString();
    }

    public static String decrypt_3des_ecb(String s, String stringTobe3DES)
        throws InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException
    {
        byte abyte0[] = s.getBytes();
        SecretKeySpec secretkeyspec =new SecretKeySpec(abyte0, StringDecoder.decode(new byte[]{},""));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
        cipher.init(Cipher.DECRYPT_MODE, secretkeyspec);
        String s1 = new String(cipher.doFinal(hexStringToByte(stringTobe3DES)));
        String s2 = TAG;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(StringDecoder.decode(new byte[]{},""));
        stringbuilder.append(s1);
        return s1;
    }

    public static String decrypt_aes_cbc(String s, String s1, String s2) {
        String s4, s6;
        try {
            s4 = s.substring(0, 16);
            s6 = s1.substring(0, 16);
            byte byte1[] = s4.getBytes();
            IvParameterSpec ivparameterspec = new IvParameterSpec(s6.getBytes());
            SecretKeySpec secretkeyspec = new SecretKeySpec(byte1, StringDecoder.decode(new byte[]{},""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
            cipher.init(Cipher.DECRYPT_MODE, secretkeyspec, ivparameterspec);
            s6 = new String(cipher.doFinal(hexStringToByte(s2)));
            String s3 = TAG;
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append(StringDecoder.decode(new byte[]{},""));
            stringbuilder.append(s6);
        } catch (Throwable throwable) {
            s6 = "";
            return s6;
        }
        return s6;
    }

    public static String encrypt_3des_cbc(String s, String s1, String s2)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        byte abyte0[] = s.getBytes();
        StringBuilder stringbuilder;
        SecretKeySpec secretkeyspec;
        Cipher cipher;
        String s3;
        byte abyte1[] = s2.getBytes();
        IvParameterSpec ivparameterspec = new IvParameterSpec(s1.getBytes());
        secretkeyspec = new SecretKeySpec(abyte0, StringDecoder.decode(new byte[]{},""));
        cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
        cipher.init(Cipher.ENCRYPT_MODE, secretkeyspec, ivparameterspec);
        s3 = bytesToHexString(cipher.doFinal(abyte1));
        stringbuilder = new StringBuilder();
        stringbuilder.append(StringDecoder.decode(new byte[]{},""));
        stringbuilder.append(s3);

        return s3;
    }

    public static String encrypt_3des_ecb(String s, String s1)
            throws InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        byte abyte0[] = s.getBytes();
        StringBuilder stringbuilder;
        byte abyte1[];
        SecretKeySpec secretkeyspec;
        Cipher cipher;
        String s2;
        abyte1 = s1.getBytes();
        secretkeyspec =new SecretKeySpec(abyte0, StringDecoder.decode(new byte[]{},""));
        cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
        cipher.init(Cipher.ENCRYPT_MODE, secretkeyspec);
        s2 = bytesToHexString(cipher.doFinal(abyte1));
        stringbuilder = new StringBuilder();
        stringbuilder.append(StringDecoder.decode(new byte[]{},""));
        stringbuilder.append(s2);
        return  s2;
    }

    public static String encrypt_aes_cbc(String s, String s1, String s2) {
        String s3, s4, s5;
        try {
            s3 = s.substring(0, 16);
            s4 = s1.substring(0, 16);
            byte abyte0[] = s3.getBytes();
            byte abyte1[] = s2.getBytes();
            IvParameterSpec ivparameterspec = new IvParameterSpec(s4.getBytes());
            SecretKeySpec secretkeyspec = new SecretKeySpec(abyte0, StringDecoder.decode(new byte[]{},""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
            cipher.init(Cipher.ENCRYPT_MODE, secretkeyspec, ivparameterspec);
            s5 = bytesToHexString(cipher.doFinal(abyte1));
            String s6 = TAG;
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append(StringDecoder.decode(new byte[]{},""));
            stringbuilder.append(s5);
        } catch (Throwable throwable) {
            s5 = "";
            return s5;
        }

        return s5;
    }

    public static String encrypt_des_cbc(String s, String s1, String s2)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        byte abyte0[] = s.getBytes();
        StringBuilder stringbuilder;
        SecretKeySpec secretkeyspec;
        Cipher cipher;
        byte abyte1[];
        String s3;
        abyte1 = s2.getBytes();
        IvParameterSpec ivparameterspec = new IvParameterSpec(s1.getBytes());
        secretkeyspec =new SecretKeySpec(abyte0, StringDecoder.decode(new byte[]{},""));
        cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
        cipher.init(Cipher.ENCRYPT_MODE, secretkeyspec, ivparameterspec);
        s3 = bytesToHexString(cipher.doFinal(abyte1));
        stringbuilder = new StringBuilder();
        stringbuilder.append(StringDecoder.decode(new byte[]{},""));
        stringbuilder.append(s3);
        return s3;
    }

    public static String encrypt_des_ecb(String s, String s1)
            throws InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        byte abyte0[] = s.getBytes();
        byte abyte1[] = s1.getBytes();
        SecretKeySpec secretkeyspec = new SecretKeySpec(abyte0,StringDecoder.decode(new byte[]{},""));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
        cipher.init(Cipher.ENCRYPT_MODE, secretkeyspec);
        String s2 = bytesToHexString(cipher.doFinal(abyte1));
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(StringDecoder.decode(new byte[]{},""));
        stringbuilder.append(s2);
        return  s2;
    }


    public static byte[] hexStringToByte(String s)
    {
        byte abyte1[] = null;
        if(s != null && !s.equals(""))
        {
            s = s.toUpperCase();
            int i = s.length() / 2;
            char achar0[] = s.toCharArray();
            abyte1 = new byte[i];
            int j = 0;
            do {
                if(j >= i)
                    break;
                int k = j * 2;
                byte byte1 = hexDigitValue(achar0[k + 1]);
                abyte1[j] = (byte)(hexDigitValue(achar0[k]) << 4 | byte1);
                j++;
            } while(true);
        }
        return abyte1;

    }

    public static void test() {
        String key3 = StringDecoder.decode(new byte[]{},"");
        String key1 = StringDecoder.decode(new byte[]{},"");
        String key2 = StringDecoder.decode(new byte[]{},"");
        String src = StringDecoder.decode(new byte[]{},"");
        try {
            encrypt_des_cbc(key2, key1, src);
            encrypt_des_ecb(key2, src);
            encrypt_3des_cbc(key3, key1, src);
            encrypt_3des_ecb(key3, src);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
