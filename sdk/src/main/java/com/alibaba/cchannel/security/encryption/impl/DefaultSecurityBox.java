/*
 * Implements SecurityBox with fixed identity values and a seed key that is filled in on demand.
 * Every cryptographic operation is passed to the black-box provider obtained from
 * SecurityServiceHelper. getEncryptedSeedKey sets seedKey when it is absent or when forced, then
 * RSA-encrypts its ISO-8859-1 bytes. The no-key encryptPayload and decryptPayload overloads use
 * that same seedKey as their key, so seedKey must first be set through getEncryptedSeedKey or
 * setSeedKey. Decryption failures become null returns, generateSign produces an MD5 signature, and
 * several other methods only return null or zero, or do nothing.
 */
package com.alibaba.cchannel.security.encryption.impl;

import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cchannel.security.encryption.MD5;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.security.encryption.SecurityServiceHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DefaultSecurityBox implements SecurityBox {

    /**
     * Appended after the sorted key=value pairs in generateSign, so changing it changes every
     * signature produced.
     */
    private String appSecret = "YOUR_APP_SECRET";
    private String deviceID = "YOUR_DEVICE_ID";
    /**
     * Null until getEncryptedSeedKey or setSeedKey assigns it; while it is null, the no-key
     * payload overloads pass a null key to the provider.
     */
    private String seedKey;

    @Override
    public String getSID() {
        return null;
    }

    @Override
    public void storeSID(String sid) {

    }

    @Override
    public int getAppID() {
        return 0;
    }

    @Override
    public void storeAppID(int appID) {

    }

    @Override
    public String getAppKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public String getDeviceID(boolean forceCreate) {
        return deviceID;
    }

    @Override
    public byte[] getEncryptedSeedKey(boolean forceCreate) {
        // A forced call replaces the key even when one exists; otherwise a key already installed
        // by setSeedKey is kept and encrypted as it is.
        if (forceCreate || seedKey == null) {
            seedKey = "YOUR_SEED_KEY";
        }
        try {
            // ISO-8859-1 maps each char below 256 to one byte, so the RSA input has as many bytes
            // as the key has characters.
            return SecurityServiceHelper
                       .getInstance()
                       .getBlackBoxSecurityServiceProvider()
                       .encryptWithRSA(seedKey.getBytes("ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
        }
        // Reached only when the charset lookup fails inside getBytes.
        return null;
    }

    @Override
    public byte[] encryptPayload(byte[] source) {
        // Uses whatever seedKey holds now, so the output can be read back by
        // decryptPayload(byte[]) only while seedKey is unchanged.
        return SecurityServiceHelper
                   .getInstance()
                   .getBlackBoxSecurityServiceProvider()
                   .encryptDataWithAES(source, seedKey);
    }

    @Override
    public byte[] encryptPayload(byte[] source, String key) {
        return SecurityServiceHelper
                   .getInstance()
                   .getBlackBoxSecurityServiceProvider()
                   .encryptDataWithAES(source, key);
    }

    @Override
    public byte[] decryptPayload(byte[] source, String key) {
        try {
            return SecurityServiceHelper
                       .getInstance()
                       .getBlackBoxSecurityServiceProvider()
                       .decryptDataWithAES(source, key);
        } catch (InvalidDataPacket e) {
            // A packet that fails to decrypt is reported as null, so callers must check the result
            // rather than catch an exception.
            return null;
        }
    }


    @Override
    public byte[] decryptPayload(byte[] source) {
        try {
            return SecurityServiceHelper
                       .getInstance()
                       .getBlackBoxSecurityServiceProvider()
                       .decryptDataWithAES(source, seedKey);
        } catch (InvalidDataPacket e) {
            return null;
        }
    }

    @Override
    public String generateTempSeedKey(String salt) {
        return null;
    }

    @Override
    public void setPublicKey(String publicKey) {

    }

    @Override
    public byte[] encryptWithRSA(byte[] source) {
        return SecurityServiceHelper.getInstance().getBlackBoxSecurityServiceProvider()
                   .encryptWithRSA(source);

    }

    @Override
    public byte[] decryptWithRSA(byte[] source) {
        try {
            return SecurityServiceHelper.getInstance().getBlackBoxSecurityServiceProvider()
                       .decryptWithRSA(source);
        } catch (InvalidDataPacket e) {
            return null;
        }
    }

    @Override
    public String generateSign(Map<String, String> data, String signId) {
        // Example: data {b=2, a=1} with secret S hashes the string a=1b=2S; signId is not used,
        // and a null value is appended as the text null.
        StringBuilder builder = new StringBuilder();
        // 1.取出所有 key,按 key=value 依次拼接(无分隔符)
        List<String> keys = new ArrayList<String>(data.keySet());
        // 2.排序
        Collections.sort(keys);
        for (String key : keys) {
            builder.append(key).append("=").append(data.get(key));
        }
        //        3.尾部增加appSecret
        builder.append(this.appSecret);
        //         4.转为MD5生成sign
        return MD5.getInstance().md5_32(builder.toString());
    }

    @Override
    public String generateSign(String content, String signId) {
        return null;
    }

    @Override
    public <T> T readCustomState(String param, Class<T> clazz) {
        return null;
    }

    @Override
    public void storeCustomState(String param, Object value) {
    }

    @Override
    public int getPlatformId() {
        return 0;
    }

    @Override
    public String getSeedKey() {
        return seedKey;
    }

    /**
     * Installs a key directly; getEncryptedSeedKey then keeps it unless called with forceCreate
     * true.
     */
    public void setSeedKey(String seedKey) {
        this.seedKey = seedKey;
    }
}
