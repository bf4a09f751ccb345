/*
 * Implements the provider contract with RSA through CipherUtils and AES-CBC through the Bouncy
 * Castle provider registered when the class loads. The public key comes from an X.509 certificate
 * and the private key from a PKCS12 keystore. The File overloads open a stream, delegate to the
 * InputStream overloads and wrap failures as IllegalArgumentException. AES key and IV are both
 * derived from a hex seed key, so both sides need only share that seed. Encryption failures
 * surface as IllegalStateException, decryption failures as InvalidDataPacket.
 */
package com.alibaba.cchannel.security.encryption.blackbox;

import com.alibaba.cchannel.security.encryption.CipherUtils;
import com.alibaba.cchannel.security.encryption.InvalidDataPacket;
import com.alibaba.cchannel.security.encryption.SecurityServiceProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 黑盒实现
 */
public class BlockBoxSecurityServiceProvider implements SecurityServiceProvider {
  static {
    // Registered once per class load so the "BC" provider name requested by the AES ciphers
    // resolves.
    Security.addProvider(new BouncyCastleProvider());
  }

  private PublicKey publicKey;
  private PrivateKey privateKey;

  @Override
  public void initPublicKey(InputStream inputStream) throws CertificateException {

    CertificateFactory cf = CertificateFactory.getInstance("X.509");
    // Reads from the stream's current position; this method doesn't close the stream, the caller
    // does.
    X509Certificate x509Cert = (X509Certificate) cf.generateCertificate(inputStream);
    this.publicKey = x509Cert.getPublicKey();
  }

  @Override
  public void initPublicKey(File file) {
    FileInputStream inputStream = null;
    try {
      inputStream = new FileInputStream(file);
      this.initPublicKey(inputStream);
    } catch (Exception e) {
      throw new IllegalArgumentException(e);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
        }
      }
    }
  }

  @Override
  public void init(InputStream publicKey, InputStream privateKey) {
    // The public key loads first; if it fails, the private key is left as it was.
    try {
      this.initPublicKey(publicKey);
      this.initPrivateKey(privateKey);
    } catch (Exception e) {
      throw new IllegalArgumentException(e);
    }
  }

  @Override
  public void init(File publicKeyFile, File privateKeyFile) {
    this.initPublicKey(publicKeyFile);
    this.initPrivateKey(privateKeyFile);
  }

  @Override
  public void initPrivateKey(InputStream bytes) throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
      IOException, UnrecoverableKeyException {
    KeyStore ks = KeyStore.getInstance("PKCS12");
    // The store and the key entry use the same fixed password, and the key is read under a fixed
    // alias; if that alias is absent, getKey returns null and privateKey becomes null.
    ks.load(new BufferedInputStream(bytes), "<KEYSTORE_PASSWORD>".toCharArray());
    this.privateKey = (PrivateKey) ks.getKey("tmp_cloud_push", "<KEYSTORE_PASSWORD>".toCharArray());
  }

  @Override
  public void initPrivateKey(File file) {
    FileInputStream inputStream = null;
    try {
      inputStream = new FileInputStream(file);
      this.initPrivateKey(inputStream);
    } catch (Exception e) {
      throw new IllegalArgumentException(e);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
        }
      }
    }
  }

  @Override
  public byte[] encryptWithRSA(byte[] data) {
    try {
      return CipherUtils.rsaEncrypt(data, publicKey);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public byte[] decryptWithRSA(byte[] data) throws InvalidDataPacket {
    try {
      // Any failure, such as a wrong key or corrupt data, is reported as an untrusted message.
      return CipherUtils.rsaDecrypt(data, privateKey);
    } catch (Exception e) {
      throw new InvalidDataPacket("untrust_message", e);
    }
  }

  @Override
  public byte[] encryptDataWithAES(byte[] data, String seedKey) {
    try {
      // generate key
      byte[] byteKey = Hex.encode(md5(CipherUtils.hexStringToByte(seedKey))).getBytes();
      SecretKeySpec key = new SecretKeySpec(byteKey, 0, 16, "AES");
      // encrypt
      String algorithm = "AES";
      Cipher cipher = Cipher.getInstance(String.format("%s/CBC/PKCS5Padding", algorithm), "BC");
      // init
      cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(byteKey, 0, 16));
      return cipher.doFinal(data);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public byte[] decryptDataWithAES(byte[] data, String seedKey) throws InvalidDataPacket {
    try {
      // generate key
      byte[] byteKey = Hex.encode(md5(CipherUtils.hexStringToByte(seedKey))).getBytes();

      SecretKeySpec key = new SecretKeySpec(byteKey, 0, 16, "AES");
      String algorithm = "AES";
      Cipher cipher = Cipher.getInstance(String.format("%s/CBC/PKCS5Padding", algorithm), "BC");
      // init
      cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(byteKey, 0, 16));
      return cipher.doFinal(data);
    } catch (Exception e) {
      throw new InvalidDataPacket("untrust_message", e);
    }
  }

  public void setPrivateKeyPath(String privateKeyPath) throws Exception {
    // Loads the key file at once; failures arrive as IllegalArgumentException from
    // initPrivateKey(File).
    this.initPrivateKey(new File(privateKeyPath));
  }

  @Override
  public String generateSeedKey() {
    // Sixteen random bytes become a hex string, the form both AES methods decode as their seed.
    Random random = new SecureRandom();
    byte[] seed = new byte[16];
    random.nextBytes(seed);
    return CipherUtils.bytesToHexString(seed);
  }

  private byte[] md5(byte[] bytes) {
    MessageDigest messageDigest;
    try {
      messageDigest = MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform must support MD5, so this branch is not expected to run.
      throw new IllegalStateException(e);
    }
    return messageDigest.digest(bytes);
  }

  public static void main(String[] args) throws UnsupportedEncodingException, InvalidDataPacket {
    /*************************************客户端*******************************************/
    // 加密数据
    SecurityServiceProvider tx = new BlockBoxSecurityServiceProvider();

    // Round-trips a short string through AES with a single seed; no RSA keys are needed for this
    // path.
    byte[] encryptData = tx.encryptDataWithAES("this is test".getBytes("utf-8"), "1CD204F2C3F7A5506C12584FFC37A88F");
    /*************************************服务端*******************************************/
    // 解密数据
    byte[] decryptData = tx.decryptDataWithAES(encryptData, "1CD204F2C3F7A5506C12584FFC37A88F");
    System.out.println(new String(decryptData, "utf-8"));
  }


}
