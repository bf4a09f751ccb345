/*
 * Declares the client's channel state and crypto: session, app and device identifiers it stores or
 * returns, the seed key and an encrypted form of it, payload ciphers with an implied or a given
 * key, RSA, signatures over a map or a string, and named custom values read back by class.
 */
package com.alibaba.cchannel.security.encryption;

import java.util.Map;

/** The client's identity and keys on the channel, and the ciphers and signatures made with them. */
public interface SecurityBox {

    String getSID();

    void storeSID(String sid);

    int getAppID();

    void storeAppID(int appID);

    String getAppKey();

    String getDeviceID(boolean forceCreate);

    byte[] getEncryptedSeedKey(boolean forceCreate);

    byte[] encryptPayload(byte[] source);

    byte[] encryptPayload(byte[] source, String key);

    byte[] decryptPayload(byte[] source, String key);

    byte[] decryptPayload(byte[] source);

    String generateTempSeedKey(String salt);

    void setPublicKey(String publicKey);

    byte[] encryptWithRSA(byte[] source);

    byte[] decryptWithRSA(byte[] source);

    String generateSign(Map<String, String> data, String signId);

    String generateSign(String content, String signId);

    <T> T readCustomState(String param, Class<T> clazz);

    void storeCustomState(String param, Object value);

    int getPlatformId();

    String getSeedKey();
}
