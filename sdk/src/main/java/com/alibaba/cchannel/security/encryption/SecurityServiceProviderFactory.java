/*
 * Supplies SecurityServiceProvider instances through create; the implementation decides each
 * result.
 */
package com.alibaba.cchannel.security.encryption;

/** Makes a SecurityServiceProvider. */
public interface SecurityServiceProviderFactory {
    SecurityServiceProvider create();
}
