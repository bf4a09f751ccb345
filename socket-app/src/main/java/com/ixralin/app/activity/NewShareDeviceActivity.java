/*
 * Lets the user manage which accounts an appliance is shared with. onStart fetches the current
 * share list through sdk, and the result is posted back under function id 15 so callback can fill
 * the ListView through the adapter. Adding a share (id 17) and deleting one (id 18) follow the
 * same sdk-then-sendMessage path. A successful result for either triggers a fresh fetch, so the
 * list on screen is refreshed from the server's reply rather than edited locally. A username can
 * be typed, or filled in with a phone number chosen from the system contacts picker.
 */
package com.ixralin.app.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.adapter.NewShareDeviceAdapter;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.listener.DialogListener;
import com.ixralin.bean.ShareUserBean;
import com.ixralin.device.SmartAppliance;

import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class NewShareDeviceActivity extends LibNewActivity{

	@ViewInject(id=R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(click="onClick",id=R.id.left_text)
	private TextView left_text;
	@ViewInject(id=R.id.title_text)
	private TextView title_text;
	@ViewInject(id=R.id.hint_text)
	private TextView hint_text;
	@ViewInject(id=R.id.title_layout)
	private  LinearLayout title_layout;
	@ViewInject(id=R.id.listview)
	private  ListView listview;
	@ViewInject(id=R.id.username_share_layout)
	private  LinearLayout username_share_layout;
	@ViewInject(id=R.id.line1)
	private  View line1;
	@ViewInject(id=R.id.line2)
	private  View line2;
	@ViewInject(id=R.id.line3)
	private  View line3;
	@ViewInject(id=R.id.line4)
	private  View line4;
	@ViewInject(id=R.id.line5)
	private  View line5;
	@ViewInject(click="onClick",id=R.id.confirm_button)
	private  Button confirm_button;
	@ViewInject(click="onClick",id=R.id.confirm_linkUser_button)
	private  Button confirm_linkUser_button;
	@ViewInject(id=R.id.head_line)
	private  View  head_line;
	@ViewInject(id=R.id.username_edit)
	private  EditText username_edit;
	
	@ViewInject(id=R.id.hint_text2)
	private TextView hint_text2;
	@ViewInject(id=R.id.right_text)
	private  TextView  right_text;
	
	
	/**
	 * Created on the first successful fetch and reused afterwards; addShare and the delete dialog
	 * read entries from it.
	 */
	private NewShareDeviceAdapter adapter;
	
	/**
	 * Last list returned by obtainMineShare, replaced on each successful fetch and null until the
	 * first one.
	 */
	private List<ShareUserBean> list;//家电手机共享列表
	/**
	 * Appliance passed in by the launching screen; its devParent and devSerial identify the device
	 * in the fetch and add calls.
	 */
	private SmartAppliance appliance;

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
	@Override
	public int getContentViewId() {
		return R.layout.new_activity_share_device;
	}

	@Override
	protected void initView() {
		// Must be set before onStart runs, since obtainMineShare dereferences appliance.
		appliance = (SmartAppliance)getInActivitySerValue();
		init();
	}
	private void init(){
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText("家电分享");
	}

	@Override
	public void addEvent() {
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Fetching here rather than in initView reloads the list each time the screen becomes
		// visible again, for example after returning from the contacts picker.
		obtainMineShare();
	}
	/**
	* 获取家电分享用户列表
	*/
    private void obtainMineShare(){
    	showProgressDialog("正在获取我的共享列表...");
    	// Success stores the list before posting id 15 so that setListView sees the new data.
    	// Failure posts the same id with its error code, which callback ignores because it only
    	// acts on errCode 0.
    	sdk.obtainMineShare(appliance.devParent, appliance.devSerial, new ResponseMethod<List<ShareUserBean>>() {
			
			@Override
			public void success(int retCode, List<ShareUserBean> retObject) {
				list = retObject;
				cancelProgressDialog();
				sendMessage(15, retCode, null);
			}
			
			@Override
			public void failure(int retCode) {	
				sendMessage(15, retCode, null);
			}
		});
    }
	
	
	@Override
	public void callback(int funId, int errCode, Object object) {
		// Non-zero error codes are dropped here; only successful results move the screen on.
		if(errCode==0){
			if(funId==15){
				setListView();;
			}
			if(funId==18){
				// A successful delete is followed by a re-fetch, which in turn ends in
				// setListView.
				obtainMineShare();
			}
			if(funId==17){
				// Clears the input so the same name is not resubmitted, then reloads to show the
				// new entry.
				username_edit.setText("");
				showMsg("分享成功！");
				obtainMineShare();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.confirm_linkUser_button:
			callPhone();
			break;
		case R.id.confirm_button:
			// Trimming turns a name made only of spaces into an empty string, which addShare
			// rejects.
			addShare(username_edit.getText().toString().trim());
		default:
			break;
		}
	}

	private void callPhone() {
		// ACTION_PICK on the contacts URI returns the chosen contact's URI in onActivityResult;
		// request code 0 is not checked there.
		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == NewShareDeviceActivity.this.RESULT_OK) {
			ContentResolver reContentResolverol = NewShareDeviceActivity.this.getContentResolver();
			Uri contactData = data.getData();
			// The picked contact's _ID is read from the first row and used to look up that
			// contact's phone rows.
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			cursor.moveToFirst();
			String num = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor phone = reContentResolverol.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + num, null, null);
			String strPhoneNumber = null;
			// With several numbers the loop keeps the last one; with none, null is written into
			// the field.
			while (phone.moveToNext())
				strPhoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			phone.close();
			username_edit.setText(strPhoneNumber);
		}
	}
	/**
	 * 添加共享
	 */
	private void addShare(String userName) {
		if(userName==null||"".equals(userName)){
			showMsg("分享用户不能为空！");
			return;
		}
		// The duplicate check compares against the adapter's data, which setListView built from
		// list; it is skipped when the last fetch returned nothing.
		if(list!=null&&list.size()>0){
			List<ShareUserBean> listLocal = adapter.getData();
			for(ShareUserBean user:listLocal){
				if(userName.equals(user.getDestUser())){
					showMsg("家电已经分享过该用户！");
					return;
				}
			}
		}
		showProgressDialog("正在添加共享...");
		// The values 1, "" and "" are passed as given; the outcome is posted under id 17.
		sdk.addShare(userName, appliance.devParent, appliance.devSerial, 1,"", "", new ResponseMethod<Object>() {

			@Override
			public void success(int errCode, Object object) {
				sendMessage(17, errCode, object);
			}

			@Override
			public void failure(int errCode) {
				sendMessage(17, errCode, null);
			}
		});
	}
	
	private void setListView(){
		// The first call builds the adapter, and later calls hand it the new list through notify.
		// The adapter and the delete listener are re-attached on every call.
		if(adapter==null){
			adapter = new NewShareDeviceAdapter(this,list);
		}else{
			adapter.notify(list);
		}
		listview.setAdapter(adapter);
		adapter.setOnDeviceClickListener(new NewShareDeviceAdapter.OnDeviceClickListener() {				
			@Override
			public void onDeleteClickListener(final int position) {
				showDeleteTimerDialog("是否删除共享", "提醒", new DialogListener() {				
					@Override
					public void onClickOk() {
						delShare(adapter.getItem(position));
					}				
					@Override
					public void onClickCancel() {
					}
				});
			}
		});
	}
	
	private void delShare(ShareUserBean user){
		showProgressDialog("正在删除共享...");
		// Only the share's sId is sent; the outcome is posted under id 18.
		sdk.delShare(user.getsId(), new ResponseMethod<Object>() {
			
			@Override
			public void success(int errCode, Object object) {
				sendMessage(18, errCode, object);
			}
			
			@Override
			public void failure(int errCode) {
				sendMessage(18, errCode, null);
			}
		});
	}

}
