/*
 * Declares the channel's cipher service: the init methods load the server's certificate and the
 * client's key store, from streams or files, then RSA runs with those keys and AES with a given
 * seed key.
 */
package com.alibaba.cchannel.security.encryption;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

/** The channel's ciphers: RSA with the server's certificate and the client's key store, AES with a seed key. */
public interface SecurityServiceProvider {

    /**
     * The stream loaders declare the checked failures of parsing, while the File versions declare
     * none.
     */
    void initPublicKey(InputStream inputStream) throws CertificateException;

    void initPublicKey(File file);

    void init(InputStream publicKey, InputStream privateKey);

    void init(File publicKeyFile, File privateKeyFile);

    void initPrivateKey(InputStream inputStream) throws KeyStoreException, NoSuchAlgorithmException,
            CertificateException, IOException, UnrecoverableKeyException;

    void initPrivateKey(File file);

    byte[] encryptWithRSA(byte[] data);

    /**
     * Only the decrypt methods declare InvalidDataPacket, for input that can't be decrypted.
     */
    byte[] decryptWithRSA(byte[] data) throws InvalidDataPacket;

    byte[] encryptDataWithAES(byte[] data, String seedKey);

    byte[] decryptDataWithAES(byte[] data, String seedKey) throws InvalidDataPacket;

    String generateSeedKey();
}
