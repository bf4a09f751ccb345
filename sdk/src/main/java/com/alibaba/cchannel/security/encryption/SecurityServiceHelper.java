/*
 * Chooses between two lazily created encryption providers, a black-box one and a standard one,
 * from a protocol version byte, a platform code and a data-packet code. Callers share one
 * singleton. Any private key path must be set before a provider is first requested, because each
 * factory reads the key file only when it creates its provider. Both providers are then cached for
 * the helper's lifetime, so later path changes don't reach them.
 */
package com.alibaba.cchannel.security.encryption;

import com.alibaba.cchannel.security.constants.Dpa;
import com.alibaba.cchannel.security.constants.Platform;
import com.alibaba.cchannel.security.encryption.blackbox.BlockBoxSecurityServiceProvider;
import com.alibaba.cchannel.security.encryption.standard.StandardSecurityServiceProvider;

import java.io.File;

public class SecurityServiceHelper {
  private static SecurityServiceHelper instance;
  /**
   * Version bytes above this value may route to the black-box provider; any value at or below it
   * gets the standard provider in every overload that takes a version.
   */
  private static byte conVersionThreshold = 10;
  private String privateKeyPath;
  private volatile SecurityServiceProvider standardProvider;
  private volatile SecurityServiceProvider blockBoxProvider;
  private volatile SecurityServiceProviderFactory standardFactory;
  private volatile SecurityServiceProviderFactory blockBoxFactory;

  public static synchronized SecurityServiceHelper getInstance() {
    if (instance == null) {
      instance = new SecurityServiceHelper();
    }
    return instance;
  }

  public void setPrivateKeyPath(String privateKeyPath) {
    this.privateKeyPath = privateKeyPath;
  }

  public SecurityServiceProvider getSecurityServiceProvider(byte version) {
    if (version > conVersionThreshold) {
      return this.getBlackBoxSecurityServiceProvider();
    }
    return this.getStandardSecurityServiceProvider();
  }

  /**
   * @param platformCode enum Platform
   */
  public SecurityServiceProvider getSecurityServiceProvider(int platformCode, Integer dpaCode) {
    // Platform code 1 forces black-box whatever dpaCode is; otherwise only a dpaCode of 1
    // (general) picks standard, and null or any other code falls back to black-box.
    if (Platform.taobao.code() == platformCode) {
      return this.getBlackBoxSecurityServiceProvider();
    }
    if (dpaCode != null && Dpa.general.code() == dpaCode) {
      return this.getStandardSecurityServiceProvider();
    }
    return this.getBlackBoxSecurityServiceProvider();
  }

  public SecurityServiceProvider getSecurityServiceProvider(byte version, Integer dpaCode) {
    if (version > conVersionThreshold) {
      if (dpaCode != null && Dpa.general.code() == dpaCode) {
        return this.getStandardSecurityServiceProvider();
      }
      return this.getBlackBoxSecurityServiceProvider();
    }
    return this.getStandardSecurityServiceProvider();
  }

  public SecurityServiceProvider getSecurityServiceProvider(Integer dpaCode) {
    if (dpaCode != null && Dpa.general.code() == dpaCode) {
      return this.getStandardSecurityServiceProvider();
    }
    return this.getBlackBoxSecurityServiceProvider();
  }

  /**
   * For version 11, platform 0 with dpaCode 1 gives standard and platform 1 gives black-box;
   * version 10 gives standard whatever the codes.
   */
  public SecurityServiceProvider getSecurityServiceProvider(byte version, int platformCode, Integer dpaCode) {
    if (version > conVersionThreshold) {
      if (Platform.taobao.code() == platformCode) {
        return this.getBlackBoxSecurityServiceProvider();
      }
      if (dpaCode != null && Dpa.general.code() == dpaCode) {
        return this.getStandardSecurityServiceProvider();
      }
      return this.getBlackBoxSecurityServiceProvider();
    }
    return this.getStandardSecurityServiceProvider();
  }

  /**
   * Synchronized so concurrent first calls create only one provider; the factory is also built on
   * demand and reused.
   */
  public synchronized SecurityServiceProvider getBlackBoxSecurityServiceProvider() {
    if (blockBoxProvider == null) {
      if (blockBoxFactory == null) {
        blockBoxFactory = new BlockBoxSecurityServiceProviderFactory();
      }
      blockBoxProvider = blockBoxFactory.create();
    }
    return blockBoxProvider;
  }

  public synchronized SecurityServiceProvider getStandardSecurityServiceProvider() {
    if (standardProvider == null) {
      if (standardFactory == null) {
        standardFactory = new StandardSecurityServiceProviderFactory();
      }
      standardProvider = standardFactory.create();
    }
    return standardProvider;
  }

  class BlockBoxSecurityServiceProviderFactory implements SecurityServiceProviderFactory {
    @Override
    public SecurityServiceProvider create() {
      SecurityServiceProvider provider = new BlockBoxSecurityServiceProvider();
      // The outer helper's path is read at creation time; without a path the provider is returned
      // with no private key loaded.
      if (privateKeyPath != null) {
        provider.initPrivateKey(new File(privateKeyPath));
      }
      return provider;
    }
  }

  class StandardSecurityServiceProviderFactory implements SecurityServiceProviderFactory {
    @Override
    public SecurityServiceProvider create() {
      SecurityServiceProvider provider = new StandardSecurityServiceProvider();
      if (privateKeyPath != null) {
        provider.initPrivateKey(new File(privateKeyPath));
      }
      return provider;
    }
  }
}
