/*
 * Fragment base that takes its host activity as a HomeActivity in onCreate and forwards error
 * prompts and navigation to it. Each goActicity overload fills the arguments it lacks with null
 * and request code 0, then calls the host's four-argument goActicity.
 */
package net.tsz.afinal;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.utility.DataDefine;

import java.io.Serializable;

public class BaseFragment extends Fragment{
	protected HomeActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if the fragment is hosted by any other activity type.
		// The field stays null until onCreate runs, so the goActicity overloads dereference null
		// if they are called earlier.
		activity = (HomeActivity) getActivity();
	}

	protected void showMsg(String msg) {
		DataDefine.showErrorPrompt(activity, msg);
	}

	protected void showMsgByErrCode(int errCode) {
		DataDefine.showErrorPrompt(activity, errCode);
	}

	public void goActicity(Class<?> cls) {
		activity.goActicity(cls, null, null, 0);
	}

	public void goActicity(Class<?> cls, Serializable value) {
		activity.goActicity(cls, null, value, 0);
	}

	public void goActicity(Class<?> cls, Serializable value, int requestCode) {
		activity.goActicity(cls, null, value, requestCode);
	}

	public void goActicity(Class<?> cls, String value) {
		activity.goActicity(cls, value, null, 0);
	}

	public void goActicity(Class<?> cls, String value, int requestCode) {
		activity.goActicity(cls, value, null, requestCode);
	}

	public void goActicity(Class<?> cls, String tag_str_name,
			Serializable tag_obj_name) {

		activity.goActicity(cls, tag_str_name, tag_obj_name, 0);
	}

}
