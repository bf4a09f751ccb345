package com.alibaba.cchannel.security.encryption;

import com.alibaba.cchannel.security.encryption.impl.DefaultSecurityBox;

/** The security box of this process: the tree holds one, DefaultSecurityBox. */
public class SecurityBoxHolder {

    private static SecurityBox securityBox;

    public static synchronized SecurityBox getSecurityBox() {
        if (securityBox == null) {
            securityBox = new DefaultSecurityBox();
        }
        return securityBox;
    }
}
