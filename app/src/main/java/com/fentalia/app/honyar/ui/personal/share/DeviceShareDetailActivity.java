/*
 * Lets the user share one device, received as serialized data, with another account, and lists who
 * already has it. After login, ApiGetMyDeviceShare loads the current shares, and its reply event
 * builds the adapter. A share or delete reply reloads that list on success. The recipient is the
 * public toUser field, which this class never assigns; the activity itself is handed to the
 * binding. The date picker sends its range back through onActivityResult. Contact picking first
 * requests a permission, which leads to doPermissionOperation.
 */
package com.fentalia.app.honyar.ui.personal.share;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.ShareDeviceDetailListAdapter;
import com.fentalia.app.honyar.api.device.ApiDeleteMyDeviceShare;
import com.fentalia.app.honyar.api.device.ApiGetMyDeviceShare;
import com.fentalia.app.honyar.api.device.ApiShareDevice;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityDeviceShareDetailBinding;
import com.ixralin.bean.ShareUserBean;
import com.ixralin.device.SmartAppliance;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：设备分享详情
 */

public class DeviceShareDetailActivity extends BaseActivity {
    private ShareDeviceDetailListAdapter adapter;
    private SmartAppliance appliance;
    private ActivityDeviceShareDetailBinding binding;
    public String toUser = "";
    private String startTime = "", endTime = "";
    //选择时间返回值
    private final int REQUEST_CODE_SELECT_TIME = 100;
    //通讯录返回值
    private final int REQUEST_CODE_CONTACT = 101;
    private final int PERMISSION_CONTACT = 102;
    @Override
    protected int setView() {
        return R.layout.activity_device_share_detail;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        // The appliance is read before super.initView and is used by every API call below. A
        // missing extra fails at the first use of its fields.
        appliance = (SmartAppliance) getSerializableData();
        super.initView();
        setShouldLogin(true);
        bar.setTitle(getString(R.string.fragment_personal_device_share));
        bar.setVisibleLeftImg(true);
        binding = (ActivityDeviceShareDetailBinding) viewDataBinding;
        binding.setBar(bar);
        binding.setActivity(this);
        // A share starts as permanent: the time text stays unclickable until the date toggle is
        // selected in onClickCheckShareDate.
        binding.textTime.setClickable(false);
        binding.textTime.setText("永久有效");
    }

    @Override
    protected void doWhenLogin() {
        super.doWhenLogin();
        showProgressDialog();
        // The progress dialog opened here is dismissed by the GetMyDeviceShareEvent handler, on
        // success or failure.
        ApiGetMyDeviceShare.call(appliance.devParent, appliance.devSerial);
    }

    public void onClickGoAddressList(View view) {
        requiresPermission(new String[]{Manifest.permission.READ_CONTACTS}, "需要读取联系人权限", PERMISSION_CONTACT);
    }

    public void onClickCommit(View view) {
        /**
         * 如果从共享来的
         */
        if(appliance.devBelong==1){
            showMsg("当前设备不能二次分享！");
            return;
        }
        /**
         * 不能分享给自己
         */
        if(toUser.trim().equals(aCache.getAsString("username"))){
            showMsg("设备不能分享给当前登录用户！");
            return;
        }
        /**
         * 不能重复分享
         */
        if (adapter != null) for (ShareUserBean b:adapter.getList()){
            if(toUser.trim().equals(b.getDestUser())){
                showMsg("设备已经分享过该用户！");
                return;
            }
        }
        showProgressDialog();
        // The number sent as the share type depends only on whether imgShareType is selected:
        // selected sends 5, otherwise 15.
        int time;
        if(binding.imgShareType.isSelected()){
            time = 5;
        }else{
            time = 15;
        }
        // startTime and endTime stay empty for a permanent share; only a successful date-picker
        // result fills them. The reply arrives as a ShareDeviceEvent.
        ApiShareDevice.call(toUser.trim(), appliance.devParent, appliance.devSerial, startTime, endTime,time);
    }

    public void onClickCheckShareType(View view) {
        if(view.isSelected()){
            view.setSelected(false);
        }else{
            view.setSelected(true);
        }
    }

    public void onClickCheckShareDate(View view) {
        // Both times are cleared on every toggle. Switching to a limited share therefore needs a
        // new range, and switching back to permanent discards the chosen one.
        startTime = "";
        endTime = "";
        if (view.isSelected()) {
            view.setSelected(false);
            binding.textTime.setText("永久有效");
            binding.textTime.setClickable(false);
        } else {
            view.setSelected(true);
            binding.textTime.setText("请选择一个有效时间");
            binding.textTime.setClickable(true);
        }
    }

    public void onClickGoSelectDate(View view) {
        gotoActivityForResult(DeviceShareSelectDateActivity.class, REQUEST_CODE_SELECT_TIME);
    }

    /**
     * A new adapter replaces the old one on each reload, so the duplicate check in onClickCommit
     * sees the latest reply.
     */
    public void setList(List<ShareUserBean> list) {
        adapter = new ShareDeviceDetailListAdapter(this, list);
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void doPermissionOperation(int requestCode) {
        super.doPermissionOperation(requestCode);
        // The base class calls this for the request made in onClickGoAddressList. It opens the
        // system contact picker, whose result comes back under REQUEST_CODE_CONTACT.
        if(requestCode == PERMISSION_CONTACT){
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_CONTACT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are used, so backing out of either picker changes nothing. A date
        // result also selects the date toggle, which keeps it in step with the shown range.
        if (requestCode == REQUEST_CODE_SELECT_TIME && Activity.RESULT_OK == resultCode) {
            startTime = data.getStringExtra("start_time");
            endTime = data.getStringExtra("end_time");
            binding.imgShareDate.setSelected(true);
            binding.textTime.setText(startTime + "—" + endTime);
        } else if (requestCode == REQUEST_CODE_CONTACT && Activity.RESULT_OK == resultCode) {
            binding.editText.setText(getPhoneContacts(data.getData()));
        }
    }

    /**
     * Finds the picked contact's id, then queries that contact's phone rows. When there are
     * several numbers, the loop keeps the last one. Spaces are stripped, so "12 34 56" becomes
     * "123456". A null or empty cursor, or a contact without phones, gives an empty string.
     */
    private String getPhoneContacts(Uri uri) {
        String phoneNo = "";
        ContentResolver contentResolver = getContentResolver();
        // The activity manages this cursor through managedQuery; only the phones cursor is closed
        // here.
        Cursor cursor = managedQuery(uri, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            return "";
        }
        if (cursor.moveToFirst()) {
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null,
                    null);

            if (phones != null) {
                while (phones.moveToNext()) {
                    phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
            }
        }
        return phoneNo.replace(" ", "");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiShareDevice.ShareDeviceEvent event) {
        dismissProgressDialog();
        // On success the share list is fetched again so the new recipient shows up. The dialog is
        // already dismissed, so this reload runs without it.
        if (event.isEventSuccess()){
            ApiGetMyDeviceShare.call(appliance.devParent, appliance.devSerial);
        }else{
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetMyDeviceShare.GetMyDeviceShareEvent event) {
        dismissProgressDialog();
        if(event.isEventSuccess()){
            setList(event.getShareDeviceBeans());
        }else{
            showMsg(event.getErrorDescribe());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiDeleteMyDeviceShare.DeleteMyDeviceShareEvent event) {
        // A successful delete reloads the list. The GetMyDeviceShareEvent handler then dismisses
        // any progress dialog.
        if (event.isEventSuccess()){
            ApiGetMyDeviceShare.call(appliance.devParent, appliance.devSerial);
        }else{
            dismissProgressDialog();
            showMsg(event.getErrorDescribe());
        }
    }
}
