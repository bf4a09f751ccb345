/*
 * Checks that DefaultSecurityBox gives a payload back unchanged when decrypted under the seed key
 * it was given, and that the sealed bytes differ from the plain ones.
 */
package com.alibaba.cchannel.security.encryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.cchannel.security.encryption.impl.DefaultSecurityBox;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SecurityBoxTest {

    @Test
    public void payloadsComeBackOnlyWithTheSeedKey() {
        SecurityServiceProvider provider = SecurityServiceHelper.getInstance().getBlackBoxSecurityServiceProvider();
        DefaultSecurityBox box = new DefaultSecurityBox();
        box.setSeedKey(provider.generateSeedKey());
        byte[] plain = "push payload".getBytes(StandardCharsets.UTF_8);

        byte[] sealed = box.encryptPayload(plain);
        assertFalse(Arrays.equals(plain, sealed));
        assertArrayEquals(plain, box.decryptPayload(sealed));
        // Decrypting with a second, freshly generated seed key must not give back the plain text.
        assertFalse(Arrays.equals(plain, box.decryptPayload(sealed, provider.generateSeedKey())));
    }
}
