/*
 * Provides MD5-based checksums, Base64 encoding and decoding, and HMAC-SHA1 signatures through a
 * package-visible singleton. getCheckSum chains two MD5 rounds: the first derives a 16-character
 * prefix from fixed strings, and the second hashes that prefix with the caller's key.
 */
package com.alibaba.sdk.android.httpdns.util;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Security {

    static Security getInstance() {

        return Singleton.instance;
    }

    /**
     * Field initializers run before this body even though they are declared below, so the list and
     * the empty argsHost already exist here. The three fixed names are concatenated and cut to
     * their first 31 characters.
     */
    private Security() {
        host_test_list.add("img01.taobaocdn.com");
        host_test_list.add("img02.taobaocdn.com");
        host_test_list.add("gw.alicdn.com");
        for (int i = 0; i < host_test_list.size(); i++) {
            argsHost += host_test_list.get(i);

        }
        argsHost = argsHost.substring(0, 31);
    }

    private String argsHost = "";
    private ArrayList<String> host_test_list = new ArrayList<String>();

    /**
     * Returns a 32-character lowercase hex MD5 of the derived prefix, "&" and the key, or "" for a
     * null or empty key. The prefix is the same on every call because its inputs are fixed.
     */
    public String getCheckSum(String key)
    {
        if (key == null || key.equals(""))
        {
            return "";
        }

        String expandString = "oss.com";

        String packageName = dealChecksum(argsHost, expandString).substring(0, 16);

        return dealChecksum(key, packageName);
    }

    /**
     * Hashes expand_str + "&" + key, using bytes in the platform default charset. An MD5 digest is
     * 16 bytes and gives 32 hex characters, so the length check and cut keep the whole hash.
     */
    private static String dealChecksum(String key, String expand_str) {

        if (key == null || expand_str == null)
        {
            return "";
        }

        String string = expand_str + "&" + key;

        byte[] btInput = string.getBytes();

        String retString="";

        try
        {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            mdInst.update(btInput);

            retString = bytes2Hex(mdInst.digest());
        }
        catch (NoSuchAlgorithmException e)
        {
            return "";
        }

        if (retString.length() < 32)
        {
            return "";
        }
        retString = retString.substring(0, 32);

        return retString;
    }


    /**
     * Masks each byte to 0..255 and pads it to two characters, so byte -1 gives "ff" and byte 10
     * gives "0a".
     */
    private static String bytes2Hex(byte[] bts) {
        String des = "";
        String tmp = null;
        for (int i = 0; i < bts.length; i++) {
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
                des += "0";
            }
            des += tmp;
        }
        return des;
    }

    /**
     * Base64 of the string's default-charset bytes. Base64.DEFAULT adds line breaks, including a
     * trailing newline.
     */
    public String encrypt(String strspec) {
        if (isEmptyOrNull(strspec))
            return "";
        return Base64.encodeToString(strspec.getBytes(), Base64.DEFAULT);
    }

    /**
     * Returns "" for null, empty, or undecodable input; a decoding error is only logged.
     */
    public String decrypt(String strspec) {
        if (isEmptyOrNull(strspec))
            return "";
        String result = "";
        try {
            byte[] bytes = Base64.decode(strspec, Base64.DEFAULT);
            result = new String(bytes);
        } catch (Throwable t){
            HttpDnsLog.Loge("httpdns",t.getMessage());
        }
        return result;

    }

    boolean isEmptyOrNull(String str) {
        return str == null || str.isEmpty();
    }


    /**
     * Returns the Base64 of the HMAC-SHA1 of hmac_string under the key, including the trailing
     * newline that Base64.DEFAULT adds. On any exception, including a null hmac_string, it logs
     * the error and returns "".
     */
    public static String getHmacSHA1(String hmac_string,String encyptKey) {
        if (encyptKey == null)
            return "";
        String digestString = "";
        SecretKeySpec signingKey = null;
        try {
            signingKey = new SecretKeySpec(encyptKey.getBytes(),"HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] digestBase64 = Base64.encode(mac.doFinal(hmac_string.getBytes()),Base64.DEFAULT);
            digestString = new String(digestBase64);
        } catch (Exception e) {
            HttpDnsLog.Loge("httpdns",e.getMessage());
        }

        return digestString;
    }

    static private class Singleton {
        static Security instance = new Security();
    }
}
