/*
 * One-method callback through which a handler passes its string reply back.
 */
package com.fentalia.app.honyar.jsbridge;

public interface CallBackFunction {
   void onCallBack(String data);
}
