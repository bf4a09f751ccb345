/*
 * Gives fragments hosted by HomeActivity access to that activity's cache, SDK and login flag, plus
 * prompt helpers and a family of goActicity overloads for starting activities. Every overload
 * funnels into the four-argument goActicity. That method packs an optional string and Serializable
 * into the Intent under the keys BaseFragmentActivity reads back in getInActivityStrValue and
 * getInActivitySerValue. The login-guarded overloads open LoginActivity instead when the passed
 * flag is false.
 */
package com.ixralin.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixralin.base.FentaLiaSDK;
import com.ixralin.tools.ACache;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.activity.LoginActivity;
import com.ixralin.app.utility.DataDefine;

import java.io.Serializable;

public class BaseFragment extends Fragment{
    protected HomeActivity activity;
    protected FentaLiaSDK sdk;
    protected ACache aCache;
    /**
     * The cast throws ClassCastException if the host is not a HomeActivity. aCache and sdk are
     * copied once here, so a later reassignment of those fields on the activity is not seen by the
     * fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=(HomeActivity) getActivity();
        aCache=activity.aCache;
        sdk=activity.sdk;
    }
    /**
     * Unlike aCache and sdk, the flag is read from the activity on every call.
     */
    public boolean isLogin(){
        return activity.isLogin;
    }
    protected void showMsg(String msg){
        DataDefine.showErrorPrompt(activity, msg);
    }
    protected void showMsgByErrCode(int errCode){
        DataDefine.showErrorPrompt(activity, errCode);
    }

    /**
     * 跳转到activity
     * @param pClass
     */
    public void goActicity(Class<?> pClass){
        goActicity(pClass, null, null, 0);
    }

    /**
     *
     * @param pClass
     * @param isLogin ,是否已登录，未登录时跳转到登录页
     */
    public void goActicity(Class<?> pClass,boolean isLogin){
        // When the flag is false the requested class and any extras are dropped, and LoginActivity
        // opens with no extras.
        if(isLogin) {
            goActicity(pClass);
        }else {
            goActicity(LoginActivity.class);
        }
    }
    /**
     *
     * @param pClass
     * @param isLogin ,是否已登录，未登录时跳转到登录页
     */
    public void goActicity(Class<?> pClass,String strValue,boolean isLogin){
        if(isLogin) {
            goActicity(pClass, strValue);
        }else {
            goActicity(LoginActivity.class);
        }
    }

    /**
     *
     * @param pClass
     * @param isLogin ,是否已登录，未登录时跳转到登录页
     */
    public void goActicity(Class<?> pClass,Serializable serValue,boolean isLogin){
        if(isLogin) {
            goActicity(pClass, serValue);
        }else {
            goActicity(LoginActivity.class);
        }
    }

    /**
     * 跳转到activity
     * @param pClass
     */
    public void goActicity(Class<?> pClass,Serializable serValue){
        goActicity(pClass, null, serValue, 0);
    }

    /**
     * 跳转到activity
     * @param pClass
     */
    public void goActicity(Class<?> pClass,Serializable serValue,int requestCode){
        goActicity(pClass, null, serValue, requestCode);
    }

    /**
     * 携带字符串跳转到activity
     * @param pClass
     */
    public void goActicity(Class<?> pClass,String value){
        goActicity(pClass, value, null, 0);
    }

    /**
     * 携带字符串跳转到activity
     * @param pClass
     */
    public void goActicity(Class<?> pClass,String value,int requestCode){
        goActicity(pClass, value, null, requestCode);
    }

    /**
     * 跳转到activity
     * @param pClass
     *
     */
    public void goActicity(Class<?> pClass,String strValue,Serializable serValue){
        goActicity(pClass, strValue, serValue, 0);
    }
    /**
     * 跳转到activity
     * @param pClass
     */
    public void goActicity(Class<?> pClass,String strValue,Serializable serValue,int requestCode){
        // A null strValue or serValue simply leaves that extra out. A requestCode of 0 means a
        // plain startActivity, so 0 cannot serve as a real request code. Any other value uses the
        // fragment's startActivityForResult, which returns the result to this fragment's
        // onActivityResult.
        Intent intent = new Intent(activity, pClass);
        if(strValue!=null){
            intent.putExtra("extar_string", strValue);
        }
        if(serValue!=null){
            intent.putExtra("extar_data", serValue);
        }
        if(requestCode==0) {
            startActivity(intent);
        }else{
            startActivityForResult(intent, requestCode);
        }
    }
}
