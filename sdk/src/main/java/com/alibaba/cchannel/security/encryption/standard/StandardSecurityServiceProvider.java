/*
 * Provides RSA and AES operations on top of CipherUtils, holding an RSA public key taken from an
 * X.509 certificate and a private key loaded from a PKCS12 keystore. The File overloads and the
 * two-argument init overloads open or take streams, delegate to the InputStream loaders and wrap
 * any failure in IllegalArgumentException. The loaded keys sit in fields that encryptWithRSA and
 * decryptWithRSA read later, so the matching init step has to run first. Encryption failures
 * surface as IllegalStateException, while decryption failures become InvalidDataPacket with the
 * untrust_message reason, which keeps bad input apart from setup errors.
 */
package com.alibaba.cchannel.security.encryption.standard;

import com.alibaba.cchannel.security.encryption.CipherUtils;
import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cchannel.security.encryption.SecurityServiceProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Random;

/**
 * 按照标准实现
 */
public class StandardSecurityServiceProvider implements SecurityServiceProvider {

    // 秘钥库中密钥的密码
    private static final char[] DEFAULT_PASSWORD = "YOUR_KEYSTORE_PASSWORD".toCharArray();
    /**
     * Alias of the keystore entry that initPrivateKey reads; DEFAULT_PASSWORD unlocks both the
     * store and this entry.
     */
    private static final String DEFAULT_ALIAS = "tmp_cloud_push";

    /**
     * Set only by initPrivateKey and read by decryptWithRSA; it keeps its previous value if a
     * later load throws.
     */
    private PrivateKey privateKey;
    private PublicKey publicKey;

    @Override
    public void initPublicKey(InputStream inputStream) throws CertificateException {
        // The certificate is parsed only to extract its public key; the stream is not closed here,
        // so the caller still owns it.
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

        X509Certificate cert = (X509Certificate)certificateFactory
                                               .generateCertificate(inputStream);
        PublicKey publicKey = cert.getPublicKey();
        this.publicKey = publicKey;
    }

    @Override
    public void initPublicKey(File publicKeyFile) {
        FileInputStream fileInputStream = null;
        try {
            // The inner try turns any failure, including a missing file, into
            // IllegalArgumentException, and the outer finally closes the stream whether or not
            // loading succeeded.
            try {
                fileInputStream = new FileInputStream(publicKeyFile);
                initPublicKey(fileInputStream);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        } finally {
            if (fileInputStream != null) {
                try {
                    // A close failure is swallowed so that it cannot replace the result or an
                    // exception that was already thrown.
                    fileInputStream.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
    }

    @Override
    public void init(InputStream publicKeyInputStream, InputStream privateKeyInputStream) {
        try {
            // The public key loads first; if that throws, the private key stream is never read.
            initPublicKey(publicKeyInputStream);
            initPrivateKey(privateKeyInputStream);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void init(File publicKeyFile, File privateKeyFile) {
        // Each File loader throws on its own, so a bad public key file stops the call before the
        // private key file is opened.
        initPublicKey(publicKeyFile);
        initPrivateKey(privateKeyFile);
    }

    @Override
    public void initPrivateKey(InputStream privateKeyInputStream)
        throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException,
               UnrecoverableKeyException {
        KeyStore ks = null;
        ks = KeyStore.getInstance("PKCS12");

        InputStream keyInput = privateKeyInputStream;
        // Neither the buffered wrapper nor the caller's stream is closed here; closing stays with
        // the caller.
        BufferedInputStream bis = new BufferedInputStream(keyInput);

        char[] nPassword = DEFAULT_PASSWORD;

        ks.load(bis, nPassword);
        // KeyStore.getKey returns null when no entry has this alias, so privateKey can end up null
        // without any exception.
        PrivateKey privateKey = (PrivateKey)ks.getKey(DEFAULT_ALIAS, nPassword);
        this.privateKey = privateKey;
    }

    @Override
    public void initPrivateKey(File privatekeyFile) {
        FileInputStream fileInputStream = null;
        try {
            try {
                fileInputStream = new FileInputStream(privatekeyFile);
                initPrivateKey(fileInputStream);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
    }

    @Override
    public byte[] encryptWithRSA(byte[] source) {
        try {
            return CipherUtils.rsaEncrypt(source, this.publicKey);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte[] decryptWithRSA(byte[] source) throws InvalidDataPacket {
        try {
            return CipherUtils.rsaDecrypt(source, this.privateKey);
        } catch (Exception e) {
            // Any decryption failure, including a wrong or missing key, is reported as an
            // untrusted message.
            throw new InvalidDataPacket("untrust_message", e);
        }
    }

    @Override
    public byte[] encryptDataWithAES(byte[] source, String key) {
        try {
            return CipherUtils.encodeDataWithAES(source, key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte[] decryptDataWithAES(byte[] source, String key) throws InvalidDataPacket {
        try {
            return CipherUtils.decodeDataWithAES(source, key);
        } catch (Exception e) {
            throw new InvalidDataPacket("untrust_message", e);
        }
    }

    /**
     * Lets the key be configured by path; failures arrive as IllegalArgumentException from
     * initPrivateKey(File).
     */
    public void setPrivateKeyPath(String path) throws Exception {
        File file = new File(path);
        initPrivateKey(file);
    }

    @Override
    public String generateSeedKey() {
        // Sixteen bytes from SecureRandom give 128 random bits, which bytesToHexString turns into
        // the key text.
        Random random = new SecureRandom();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return CipherUtils.bytesToHexString(bytes);
    }
}
