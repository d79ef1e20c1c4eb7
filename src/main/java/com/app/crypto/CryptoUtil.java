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

    public static String bytesToHexString(byte bytes[])
    {
        StringBuilder stringbuilder = new StringBuilder("");
        if(bytes == null || bytes.length <= 0)
            return null;
        for(byte b : bytes)
        {
            String hex = Integer.toHexString(0xff & b);
            if(hex.length() < 2)
                stringbuilder.append(0);
            stringbuilder.append(hex);
        }
        return stringbuilder.toString();
    }

    public static String decrypt_3des_ecb(String key, String stringTobe3DES)
        throws InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException
    {
        byte keyBytes[] = key.getBytes();
        SecretKeySpec secretkeyspec =new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{},""));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
        cipher.init(Cipher.DECRYPT_MODE, secretkeyspec);
        String plainText = new String(cipher.doFinal(hexStringToByte(stringTobe3DES)));
        return plainText;
    }

    public static String decrypt_aes_cbc(String key, String iv, String data) {
        String keyText, text;
        try {
            keyText = key.substring(0, 16);
            text = iv.substring(0, 16);
            byte keyBytes[] = keyText.getBytes();
            IvParameterSpec ivparameterspec = new IvParameterSpec(text.getBytes());
            SecretKeySpec secretkeyspec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{},""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
            cipher.init(Cipher.DECRYPT_MODE, secretkeyspec, ivparameterspec);
            text = new String(cipher.doFinal(hexStringToByte(data)));
        } catch (Throwable throwable) {
            text = "";
            return text;
        }
        return text;
    }

    public static String encrypt_3des_cbc(String key, String iv, String data)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        byte keyBytes[] = key.getBytes();
        SecretKeySpec secretkeyspec;
        Cipher cipher;
        String hex;
        byte dataBytes[] = data.getBytes();
        IvParameterSpec ivparameterspec = new IvParameterSpec(iv.getBytes());
        secretkeyspec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{},""));
        cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
        cipher.init(Cipher.ENCRYPT_MODE, secretkeyspec, ivparameterspec);
        hex = bytesToHexString(cipher.doFinal(dataBytes));

        return hex;
    }

    public static String encrypt_3des_ecb(String key, String data)
            throws InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        byte keyBytes[] = key.getBytes();
        byte dataBytes[];
        SecretKeySpec secretkeyspec;
        Cipher cipher;
        String hex;
        dataBytes = data.getBytes();
        secretkeyspec =new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{},""));
        cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
        cipher.init(Cipher.ENCRYPT_MODE, secretkeyspec);
        hex = bytesToHexString(cipher.doFinal(dataBytes));
        return  hex;
    }

    public static String encrypt_aes_cbc(String key, String iv, String data) {
        String keyText, ivText, hex;
        try {
            keyText = key.substring(0, 16);
            ivText = iv.substring(0, 16);
            byte keyBytes[] = keyText.getBytes();
            byte dataBytes[] = data.getBytes();
            IvParameterSpec ivparameterspec = new IvParameterSpec(ivText.getBytes());
            SecretKeySpec secretkeyspec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{},""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
            cipher.init(Cipher.ENCRYPT_MODE, secretkeyspec, ivparameterspec);
            hex = bytesToHexString(cipher.doFinal(dataBytes));
        } catch (Throwable throwable) {
            hex = "";
            return hex;
        }

        return hex;
    }

    public static String encrypt_des_cbc(String key, String iv, String data)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {

        byte keyBytes[] = key.getBytes();
        SecretKeySpec secretkeyspec;
        Cipher cipher;
        byte dataBytes[];
        String hex;
        dataBytes = data.getBytes();
        IvParameterSpec ivparameterspec = new IvParameterSpec(iv.getBytes());
        secretkeyspec =new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{},""));
        cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
        cipher.init(Cipher.ENCRYPT_MODE, secretkeyspec, ivparameterspec);
        hex = bytesToHexString(cipher.doFinal(dataBytes));
        return hex;
    }

    public static String encrypt_des_ecb(String key, String data)
            throws InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        byte keyBytes[] = key.getBytes();
        byte dataBytes[] = data.getBytes();
        SecretKeySpec secretkeyspec = new SecretKeySpec(keyBytes,StringDecoder.decode(new byte[]{},""));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{},""));
        cipher.init(Cipher.ENCRYPT_MODE, secretkeyspec);
        String hex = bytesToHexString(cipher.doFinal(dataBytes));
        return  hex;
    }


    public static byte[] hexStringToByte(String hex)
    {
        byte bytes[] = null;
        if(hex != null && !hex.equals(""))
        {
            hex = hex.toUpperCase();
            int length = hex.length() / 2;
            char chars[] = hex.toCharArray();
            bytes = new byte[length];
            int j = 0;
            do {
                if(j >= length)
                    break;
                int k = j * 2;
                byte low = hexDigitValue(chars[k + 1]);
                bytes[j] = (byte)(hexDigitValue(chars[k]) << 4 | low);
                j++;
            } while(true);
        }
        return bytes;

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
