/*
 * Maps integer codes 0, 1 and 2 to platform constants through a static table filled at class load;
 * from returns null for any other code.
 */
package com.alibaba.cchannel.security.constants;

import java.util.HashMap;
import java.util.Map;

public enum Platform {
  ccp(0),
  taobao(1),
  aliyun(2),
  ;
  private int code;
  private static Map<Integer, Platform> map = new HashMap<Integer, Platform>();

  Platform(int code) {
    this.code = code;
  }

  static {
    for (Platform value : values()) {
      map.put(value.code, value);
    }
  }

  public static Platform from(int code) {
    return map.get(code);
  }
  public int code() {
    return code;
  }
}
