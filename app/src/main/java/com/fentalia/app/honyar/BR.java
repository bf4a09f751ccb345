/*
 * Integer ids that name the variables declared in data-binding layouts. Adapters pass one of them,
 * such as holder, appliance or group, to ViewDataBinding.setVariable to choose which layout
 * variable receives a value, and each name maps to its own number.
 */
package com.fentalia.app.honyar;

public class BR {
  /**
   * Id 0, _all, stands for every bindable property at once rather than one named variable.
   */
  public static final int _all = 0;
  public static final int activity = 4;
  public static final int appliance = 1;
  public static final int applianceList = 20;
  public static final int bar = 12;
  public static final int bean = 15;
  public static final int child = 27;
  public static final int data = 3;
  public static final int deviceState = 24;
  public static final int downloadProgress = 7;
  public static final int fragment = 21;
  public static final int group = 16;
  public static final int groupList = 18;
  public static final int holder = 17;
  public static final int link = 6;
  public static final int login = 8;
  public static final int name = 23;
  public static final int open = 26;
  public static final int plugin = 22;
  public static final int pluginList = 13;
  public static final int scene = 11;
  public static final int select = 2;
  public static final int shareUserBean = 5;
  public static final int smartAppliance = 14;
  public static final int ssid = 9;
  public static final int updateNum = 19;
  public static final int user = 25;
  public static final int userBean = 10;
}
