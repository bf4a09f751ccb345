/*
 * Maps integer codes to the two data-packet kinds through a static table built when the enum
 * loads; from returns null for unknown codes.
 */
package com.alibaba.cchannel.security.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 外发数据包
 */
public enum Dpa {
  blackbox(0),
  general(1);
  private int code;
  private static Map<Integer, Dpa> map = new HashMap<Integer, Dpa>();

  Dpa(int code) {
    this.code = code;
  }

  static {
    for (Dpa value : values()) {
      map.put(value.code, value);
    }
  }

  public static Dpa from(int code) {
    return map.get(code);
  }

  public int code() {
    return code;
  }
}
