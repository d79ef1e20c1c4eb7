/*
 * Hashes a string with MessageDigest and renders the digest as lowercase hexadecimal, two
 * characters per byte.
 */
package com.app.crypto;

import com.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Util {

    /**
     * 计算字符串的摘要并转为十六进制
     */
    public static String EncryptSHA256(String str) {

        // getBytes uses the platform default charset, so the same text can hash differently under
        // another default.
        byte[] bs = str.getBytes();
        MessageDigest md = null;
        String newstr = null;
        try {
            md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            md.update(bs);
            newstr = bytes2Hex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            // An unsupported algorithm name gives null instead of an exception.
            return null;
        }

        return newstr;
    }

    /**
     * 二进制转十六进制
     */
    public static String bytes2Hex(byte[] bytes) {
        String result = "";
        String temp = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps the byte unsigned: byte -1 becomes 255 and gives ff, while
            // byte 10 gives a and is padded to 0a.
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length() == 1) {
                //1得到一位的进行补0操作
                result += "0";
            }
            result += temp;
        }
        return result;
    }

    public static void main(String[] args) {
        System.out.println(EncryptSHA256(StringDecoder.decode(new byte[]{}, "")));
    }

}
