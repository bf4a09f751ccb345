/*
 * Maps each of the app's 64 bound layouts between three forms (resource id, a dense local number
 * and a view tag string), builds the matching binding object for an inflated view, and turns
 * binding property ids into names. A caller passes a layout resource id and a root view:
 * getDataBinder turns the id into a local number 1 to 64 through a static sparse table, checks
 * that the view's tag is the one exact string expected for that layout, and constructs that
 * layout's binding class. getLayoutId goes the other way, from tag string back to resource id, and
 * convertBrIdToString turns a property id into its name. All state is static tables filled once
 * during class initialization and only read by the methods here. The constants, both layout tables
 * and the switch must all list the same layouts with the same spellings, or lookups stop matching.
 */
package com.fentalia.app.honyar;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.fentalia.app.honyar.databinding.ActionBarDataBindingBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityAboutBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityBindHintBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityBindHintDesBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityBindMediaBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityBindProgressBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityBindRouterStep1BindingImpl;
import com.fentalia.app.honyar.databinding.ActivityBindRouterStep2BindingImpl;
import com.fentalia.app.honyar.databinding.ActivityBindRouterStep3BindingImpl;
import com.fentalia.app.honyar.databinding.ActivityBindSoftApBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityBindTypeBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityCommonProblemBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityDeviceListBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityDeviceShareDetailBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityDeviceShareManagerBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityDisclaimerBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityForgetPasswordBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityGroupManagerListBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityHelpCenterBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityLinkDetailBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityLinkMainDeviceSetBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityLinkManagerListBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityLinkNameBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityLinkSubDeviceSetBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityLoginBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityMainBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityMediaAboutBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityMediaCloudStorageBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityMediaPhotoDetailBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityMediaPhotoListBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityMediaRecordDetailBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityMediaRecordListBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityMediaWarningListBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityMediaWifiChangeBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityMediaWifiListBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityModifyNicknameBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityModifyPasswordBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityNotificationSettingBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityPersonalDetailBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityPluginManagerListBindingImpl;
import com.fentalia.app.honyar.databinding.ActivityRegisterBindingImpl;
import com.fentalia.app.honyar.databinding.ActivitySceneManagerListBindingImpl;
import com.fentalia.app.honyar.databinding.ActivitySceneSelectBindingImpl;
import com.fentalia.app.honyar.databinding.ActivitySceneSetBindingImpl;
import com.fentalia.app.honyar.databinding.ActivitySystemSettingBindingImpl;
import com.fentalia.app.honyar.databinding.FragmentMainSceneBindingImpl;
import com.fentalia.app.honyar.databinding.FragmentMyDeviceBindingImpl;
import com.fentalia.app.honyar.databinding.FragmentPersonalBindingImpl;
import com.fentalia.app.honyar.databinding.ItemDeviceGroupListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemDeviceItemListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemDeviceManagerListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemGroupManagerListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemLinkMainDeviceSelectListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemLinkMainDeviceSetListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemLinkManagerListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemLinkSubDeviceListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemLinkSubDeviceSelectListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemMainSceneBindingImpl;
import com.fentalia.app.honyar.databinding.ItemPluginManagerListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemSceneManagerListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemSceneSetListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemShareDeviceDetailListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemShareMyDeviceListBindingImpl;
import com.fentalia.app.honyar.databinding.ItemShareReceivedDeviceListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper and overrides its lookup methods. It has no instance fields, so every
 * instance gives the same answers and creating several costs nothing beyond the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, never 0. SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not one of these layouts". The values must also stay distinct,
   * because they are case labels in getDataBinder, and duplicate labels there would not compile.
   */
  private static final int LAYOUT_ACTIONBARDATABINDING = 1;

  private static final int LAYOUT_ACTIVITYABOUT = 2;

  private static final int LAYOUT_ACTIVITYBINDHINT = 3;

  private static final int LAYOUT_ACTIVITYBINDHINTDES = 4;

  private static final int LAYOUT_ACTIVITYBINDMEDIA = 5;

  private static final int LAYOUT_ACTIVITYBINDPROGRESS = 6;

  private static final int LAYOUT_ACTIVITYBINDROUTERSTEP1 = 7;

  private static final int LAYOUT_ACTIVITYBINDROUTERSTEP2 = 8;

  private static final int LAYOUT_ACTIVITYBINDROUTERSTEP3 = 9;

  private static final int LAYOUT_ACTIVITYBINDSOFTAP = 10;

  private static final int LAYOUT_ACTIVITYBINDTYPE = 11;

  private static final int LAYOUT_ACTIVITYCOMMONPROBLEM = 12;

  private static final int LAYOUT_ACTIVITYDEVICELIST = 13;

  private static final int LAYOUT_ACTIVITYDEVICESHAREDETAIL = 14;

  private static final int LAYOUT_ACTIVITYDEVICESHAREMANAGER = 15;

  private static final int LAYOUT_ACTIVITYDISCLAIMER = 16;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 17;

  private static final int LAYOUT_ACTIVITYGROUPMANAGERLIST = 18;

  private static final int LAYOUT_ACTIVITYHELPCENTER = 19;

  private static final int LAYOUT_ACTIVITYLINKDETAIL = 20;

  private static final int LAYOUT_ACTIVITYLINKMAINDEVICESET = 21;

  private static final int LAYOUT_ACTIVITYLINKMANAGERLIST = 22;

  private static final int LAYOUT_ACTIVITYLINKNAME = 23;

  private static final int LAYOUT_ACTIVITYLINKSUBDEVICESET = 24;

  private static final int LAYOUT_ACTIVITYLOGIN = 25;

  /**
   * The numbers follow the alphabetical order of layout names, but nothing depends on that order;
   * only uniqueness and being above zero matter.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 26;

  private static final int LAYOUT_ACTIVITYMEDIAABOUT = 27;

  private static final int LAYOUT_ACTIVITYMEDIACLOUDSTORAGE = 28;

  private static final int LAYOUT_ACTIVITYMEDIAPHOTODETAIL = 29;

  private static final int LAYOUT_ACTIVITYMEDIAPHOTOLIST = 30;

  private static final int LAYOUT_ACTIVITYMEDIARECORDDETAIL = 31;

  private static final int LAYOUT_ACTIVITYMEDIARECORDLIST = 32;

  private static final int LAYOUT_ACTIVITYMEDIAWARNINGLIST = 33;

  private static final int LAYOUT_ACTIVITYMEDIAWIFICHANGE = 34;

  private static final int LAYOUT_ACTIVITYMEDIAWIFILIST = 35;

  private static final int LAYOUT_ACTIVITYMODIFYNICKNAME = 36;

  private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 37;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTING = 38;

  private static final int LAYOUT_ACTIVITYPERSONALDETAIL = 39;

  private static final int LAYOUT_ACTIVITYPLUGINMANAGERLIST = 40;

  private static final int LAYOUT_ACTIVITYREGISTER = 41;

  private static final int LAYOUT_ACTIVITYSCENEMANAGERLIST = 42;

  private static final int LAYOUT_ACTIVITYSCENESELECT = 43;

  private static final int LAYOUT_ACTIVITYSCENESET = 44;

  private static final int LAYOUT_ACTIVITYSYSTEMSETTING = 45;

  /**
   * The three fragment layouts take 46 to 48, directly after the activity layouts, keeping the
   * range contiguous.
   */
  private static final int LAYOUT_FRAGMENTMAINSCENE = 46;

  private static final int LAYOUT_FRAGMENTMYDEVICE = 47;

  private static final int LAYOUT_FRAGMENTPERSONAL = 48;

  /**
   * The list-item layouts take 49 to 64. Each one is bound once per inflated row view, so
   * getDataBinder may be called for them far more often than for screens.
   */
  private static final int LAYOUT_ITEMDEVICEGROUPLIST = 49;

  private static final int LAYOUT_ITEMDEVICEITEMLIST = 50;

  private static final int LAYOUT_ITEMDEVICEMANAGERLIST = 51;

  private static final int LAYOUT_ITEMGROUPMANAGERLIST = 52;

  private static final int LAYOUT_ITEMLINKMAINDEVICESELECTLIST = 53;

  private static final int LAYOUT_ITEMLINKMAINDEVICESETLIST = 54;

  private static final int LAYOUT_ITEMLINKMANAGERLIST = 55;

  private static final int LAYOUT_ITEMLINKSUBDEVICELIST = 56;

  private static final int LAYOUT_ITEMLINKSUBDEVICESELECTLIST = 57;

  private static final int LAYOUT_ITEMMAINSCENE = 58;

  private static final int LAYOUT_ITEMPLUGINMANAGERLIST = 59;

  private static final int LAYOUT_ITEMSCENEMANAGERLIST = 60;

  private static final int LAYOUT_ITEMSCENESETLIST = 61;

  private static final int LAYOUT_ITEMSHAREDEVICEDETAILLIST = 62;

  private static final int LAYOUT_ITEMSHAREMYDEVICELIST = 63;

  /**
   * 64 is both the highest local number and the count of layouts, matching the initial capacities
   * of the two tables below. A new layout needs 65 here, plus a put below, a case in getDataBinder
   * and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ITEMSHARERECEIVEDDEVICELIST = 64;

  /**
   * Keyed by the R.layout resource id, valued by the local number above. SparseIntArray keeps keys
   * sorted and binary-searches them, so lookups do not depend on the order of the put calls.
   * Capacity 64 fits all entries without growing during the fill.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Runs once when the class is initialized, before any method of this class can read the table.
    // For example, R.layout.activity_login is stored against 25, so a lookup with that resource id
    // later yields case LAYOUT_ACTIVITYLOGIN.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_data_binding, LAYOUT_ACTIONBARDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_hint, LAYOUT_ACTIVITYBINDHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_hint_des, LAYOUT_ACTIVITYBINDHINTDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_media, LAYOUT_ACTIVITYBINDMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_progress, LAYOUT_ACTIVITYBINDPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_router_step1, LAYOUT_ACTIVITYBINDROUTERSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_router_step2, LAYOUT_ACTIVITYBINDROUTERSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_router_step3, LAYOUT_ACTIVITYBINDROUTERSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_soft_ap, LAYOUT_ACTIVITYBINDSOFTAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_type, LAYOUT_ACTIVITYBINDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_problem, LAYOUT_ACTIVITYCOMMONPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_list, LAYOUT_ACTIVITYDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_share_detail, LAYOUT_ACTIVITYDEVICESHAREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_share_manager, LAYOUT_ACTIVITYDEVICESHAREMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_disclaimer, LAYOUT_ACTIVITYDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_manager_list, LAYOUT_ACTIVITYGROUPMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_center, LAYOUT_ACTIVITYHELPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_detail, LAYOUT_ACTIVITYLINKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_main_device_set, LAYOUT_ACTIVITYLINKMAINDEVICESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_manager_list, LAYOUT_ACTIVITYLINKMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_name, LAYOUT_ACTIVITYLINKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_sub_device_set, LAYOUT_ACTIVITYLINKSUBDEVICESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_about, LAYOUT_ACTIVITYMEDIAABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_cloud_storage, LAYOUT_ACTIVITYMEDIACLOUDSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_photo_detail, LAYOUT_ACTIVITYMEDIAPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_photo_list, LAYOUT_ACTIVITYMEDIAPHOTOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_record_detail, LAYOUT_ACTIVITYMEDIARECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_record_list, LAYOUT_ACTIVITYMEDIARECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_warning_list, LAYOUT_ACTIVITYMEDIAWARNINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_wifi_change, LAYOUT_ACTIVITYMEDIAWIFICHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_wifi_list, LAYOUT_ACTIVITYMEDIAWIFILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_nickname, LAYOUT_ACTIVITYMODIFYNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_setting, LAYOUT_ACTIVITYNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_detail, LAYOUT_ACTIVITYPERSONALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plugin_manager_list, LAYOUT_ACTIVITYPLUGINMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_manager_list, LAYOUT_ACTIVITYSCENEMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_select, LAYOUT_ACTIVITYSCENESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_set, LAYOUT_ACTIVITYSCENESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_setting, LAYOUT_ACTIVITYSYSTEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_scene, LAYOUT_FRAGMENTMAINSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_device, LAYOUT_FRAGMENTMYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    // Item layouts are registered the same way as screens; nothing in this table separates row
    // layouts from activity or fragment layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_group_list, LAYOUT_ITEMDEVICEGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_item_list, LAYOUT_ITEMDEVICEITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_manager_list, LAYOUT_ITEMDEVICEMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_manager_list, LAYOUT_ITEMGROUPMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_link_main_device_select_list, LAYOUT_ITEMLINKMAINDEVICESELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_link_main_device_set_list, LAYOUT_ITEMLINKMAINDEVICESETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_link_manager_list, LAYOUT_ITEMLINKMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_link_sub_device_list, LAYOUT_ITEMLINKSUBDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_link_sub_device_select_list, LAYOUT_ITEMLINKSUBDEVICESELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_scene, LAYOUT_ITEMMAINSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plugin_manager_list, LAYOUT_ITEMPLUGINMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scene_manager_list, LAYOUT_ITEMSCENEMANAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scene_set_list, LAYOUT_ITEMSCENESETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_device_detail_list, LAYOUT_ITEMSHAREDEVICEDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_my_device_list, LAYOUT_ITEMSHAREMYDEVICELIST);
    // A layout missing from this block makes getDataBinder return null even if it has a case
    // below, because the lookup yields 0 and the switch is never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_received_device_list, LAYOUT_ITEMSHARERECEIVEDDEVICELIST);
  }

  /**
   * Builds the binding for one root view. There are three outcomes: an unknown layout id gives
   * null; a known id with a missing tag throws RuntimeException; a known id with the wrong tag
   * throws IllegalArgumentException. Otherwise a new binding object is returned. Every case either
   * returns or throws, so the final null is reached only for ids absent from the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table gives 0 here, not an exception, which is why the next test is "> 0".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is confirmed to be one of these, so views of layouts
      // unknown to this mapper need no tag and simply get null.
      final Object tag = view.getTag();
      // A null tag fails the same way for all 64 layouts, before the switch. The message does not
      // name the layout, unlike the per-case errors below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Dispatches on the dense local number rather than on the resource id, so the case labels
      // stay small compile-time constants. Each block compares the tag with exactly one string and
      // builds exactly one binding class.
      switch(localizedLayoutId) {
        // Every case below has this shape: an exact tag match returns a new binding, and anything
        // else throws, with no fall-through between cases.
        case  LAYOUT_ACTIONBARDATABINDING: {
          // The literal is on the left of equals because the tag is typed Object. A non-String
          // tag, or a string with any other spelling or suffix, never matches and ends in the
          // throw below. Example: "layout/action_bar_data_binding_0" passes, while
          // "layout/action_bar_data_binding_1" throws.
          if ("layout/action_bar_data_binding_0".equals(tag)) {
            // A fresh binding is constructed on every call, with no caching here. The component
            // and view are handed over unchanged, so two calls for the same view give two distinct
            // binding objects.
            return new ActionBarDataBindingBindingImpl(component, view);
          }
          // The received tag is concatenated into the message via its toString, so the exception
          // shows what the view actually carried, which helps to spot a view inflated from a
          // different layout.
          throw new IllegalArgumentException("The tag for action_bar_data_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDHINT: {
          if ("layout/activity_bind_hint_0".equals(tag)) {
            return new ActivityBindHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDHINTDES: {
          if ("layout/activity_bind_hint_des_0".equals(tag)) {
            return new ActivityBindHintDesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_hint_des is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDMEDIA: {
          if ("layout/activity_bind_media_0".equals(tag)) {
            return new ActivityBindMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPROGRESS: {
          if ("layout/activity_bind_progress_0".equals(tag)) {
            return new ActivityBindProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_progress is invalid. Received: " + tag);
        }
        // The three router-step layouts have separate local numbers and separate tags. A view
        // inflated from step 1 but passed with the step 2 resource id reaches case 8, fails the
        // "step2" comparison and throws, rather than getting a step 1 binding.
        case  LAYOUT_ACTIVITYBINDROUTERSTEP1: {
          if ("layout/activity_bind_router_step1_0".equals(tag)) {
            return new ActivityBindRouterStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_router_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDROUTERSTEP2: {
          if ("layout/activity_bind_router_step2_0".equals(tag)) {
            return new ActivityBindRouterStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_router_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDROUTERSTEP3: {
          if ("layout/activity_bind_router_step3_0".equals(tag)) {
            return new ActivityBindRouterStep3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_router_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDSOFTAP: {
          if ("layout/activity_bind_soft_ap_0".equals(tag)) {
            return new ActivityBindSoftApBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_soft_ap is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDTYPE: {
          if ("layout/activity_bind_type_0".equals(tag)) {
            return new ActivityBindTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONPROBLEM: {
          if ("layout/activity_common_problem_0".equals(tag)) {
            return new ActivityCommonProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_problem is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICELIST: {
          if ("layout/activity_device_list_0".equals(tag)) {
            return new ActivityDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESHAREDETAIL: {
          if ("layout/activity_device_share_detail_0".equals(tag)) {
            return new ActivityDeviceShareDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_share_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESHAREMANAGER: {
          if ("layout/activity_device_share_manager_0".equals(tag)) {
            return new ActivityDeviceShareManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_share_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISCLAIMER: {
          if ("layout/activity_disclaimer_0".equals(tag)) {
            return new ActivityDisclaimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_disclaimer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMANAGERLIST: {
          if ("layout/activity_group_manager_list_0".equals(tag)) {
            return new ActivityGroupManagerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_manager_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPCENTER: {
          if ("layout/activity_help_center_0".equals(tag)) {
            return new ActivityHelpCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKDETAIL: {
          if ("layout/activity_link_detail_0".equals(tag)) {
            return new ActivityLinkDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKMAINDEVICESET: {
          if ("layout/activity_link_main_device_set_0".equals(tag)) {
            return new ActivityLinkMainDeviceSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_main_device_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKMANAGERLIST: {
          if ("layout/activity_link_manager_list_0".equals(tag)) {
            return new ActivityLinkManagerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_manager_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKNAME: {
          if ("layout/activity_link_name_0".equals(tag)) {
            return new ActivityLinkNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLINKSUBDEVICESET: {
          if ("layout/activity_link_sub_device_set_0".equals(tag)) {
            return new ActivityLinkSubDeviceSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_link_sub_device_set is invalid. Received: " + tag);
        }
        // Worked example: layoutId R.layout.activity_login looks up to 25 and lands here. A view
        // tagged "layout/activity_login_0" yields an ActivityLoginBindingImpl, while a view tagged
        // "layout/activity_register_0" throws, naming activity_login and showing the received tag.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // The main screen layout gets no special handling; it passes the same single-tag check as
        // every other screen.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIAABOUT: {
          if ("layout/activity_media_about_0".equals(tag)) {
            return new ActivityMediaAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIACLOUDSTORAGE: {
          if ("layout/activity_media_cloud_storage_0".equals(tag)) {
            return new ActivityMediaCloudStorageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_cloud_storage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIAPHOTODETAIL: {
          if ("layout/activity_media_photo_detail_0".equals(tag)) {
            return new ActivityMediaPhotoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_photo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIAPHOTOLIST: {
          if ("layout/activity_media_photo_list_0".equals(tag)) {
            return new ActivityMediaPhotoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_photo_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIARECORDDETAIL: {
          if ("layout/activity_media_record_detail_0".equals(tag)) {
            return new ActivityMediaRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIARECORDLIST: {
          if ("layout/activity_media_record_list_0".equals(tag)) {
            return new ActivityMediaRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIAWARNINGLIST: {
          if ("layout/activity_media_warning_list_0".equals(tag)) {
            return new ActivityMediaWarningListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_warning_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIAWIFICHANGE: {
          if ("layout/activity_media_wifi_change_0".equals(tag)) {
            return new ActivityMediaWifiChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_wifi_change is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIAWIFILIST: {
          if ("layout/activity_media_wifi_list_0".equals(tag)) {
            return new ActivityMediaWifiListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_wifi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYNICKNAME: {
          if ("layout/activity_modify_nickname_0".equals(tag)) {
            return new ActivityModifyNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
          if ("layout/activity_modify_password_0".equals(tag)) {
            return new ActivityModifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONSETTING: {
          if ("layout/activity_notification_setting_0".equals(tag)) {
            return new ActivityNotificationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALDETAIL: {
          if ("layout/activity_personal_detail_0".equals(tag)) {
            return new ActivityPersonalDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLUGINMANAGERLIST: {
          if ("layout/activity_plugin_manager_list_0".equals(tag)) {
            return new ActivityPluginManagerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plugin_manager_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEMANAGERLIST: {
          if ("layout/activity_scene_manager_list_0".equals(tag)) {
            return new ActivitySceneManagerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_manager_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENESELECT: {
          if ("layout/activity_scene_select_0".equals(tag)) {
            return new ActivitySceneSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENESET: {
          if ("layout/activity_scene_set_0".equals(tag)) {
            return new ActivitySceneSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMSETTING: {
          if ("layout/activity_system_setting_0".equals(tag)) {
            return new ActivitySystemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_setting is invalid. Received: " + tag);
        }
        // Fragment root views are checked exactly like activity roots. The tag alone decides
        // success, whatever the view is attached to.
        case  LAYOUT_FRAGMENTMAINSCENE: {
          if ("layout/fragment_main_scene_0".equals(tag)) {
            return new FragmentMainSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYDEVICE: {
          if ("layout/fragment_my_device_0".equals(tag)) {
            return new FragmentMyDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONAL: {
          if ("layout/fragment_personal_0".equals(tag)) {
            return new FragmentPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
        }
        // For list rows this runs once per inflated row view. A row view recycled from another
        // item layout carries that layout's tag and fails here if passed with this id.
        case  LAYOUT_ITEMDEVICEGROUPLIST: {
          if ("layout/item_device_group_list_0".equals(tag)) {
            return new ItemDeviceGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEITEMLIST: {
          if ("layout/item_device_item_list_0".equals(tag)) {
            return new ItemDeviceItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEMANAGERLIST: {
          if ("layout/item_device_manager_list_0".equals(tag)) {
            return new ItemDeviceManagerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_manager_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPMANAGERLIST: {
          if ("layout/item_group_manager_list_0".equals(tag)) {
            return new ItemGroupManagerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_manager_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINKMAINDEVICESELECTLIST: {
          if ("layout/item_link_main_device_select_list_0".equals(tag)) {
            return new ItemLinkMainDeviceSelectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_link_main_device_select_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINKMAINDEVICESETLIST: {
          if ("layout/item_link_main_device_set_list_0".equals(tag)) {
            return new ItemLinkMainDeviceSetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_link_main_device_set_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINKMANAGERLIST: {
          if ("layout/item_link_manager_list_0".equals(tag)) {
            return new ItemLinkManagerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_link_manager_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINKSUBDEVICELIST: {
          if ("layout/item_link_sub_device_list_0".equals(tag)) {
            return new ItemLinkSubDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_link_sub_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLINKSUBDEVICESELECTLIST: {
          if ("layout/item_link_sub_device_select_list_0".equals(tag)) {
            return new ItemLinkSubDeviceSelectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_link_sub_device_select_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINSCENE: {
          if ("layout/item_main_scene_0".equals(tag)) {
            return new ItemMainSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLUGINMANAGERLIST: {
          if ("layout/item_plugin_manager_list_0".equals(tag)) {
            return new ItemPluginManagerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plugin_manager_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCENEMANAGERLIST: {
          if ("layout/item_scene_manager_list_0".equals(tag)) {
            return new ItemSceneManagerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scene_manager_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCENESETLIST: {
          if ("layout/item_scene_set_list_0".equals(tag)) {
            return new ItemSceneSetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scene_set_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREDEVICEDETAILLIST: {
          if ("layout/item_share_device_detail_list_0".equals(tag)) {
            return new ItemShareDeviceDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_device_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREMYDEVICELIST: {
          if ("layout/item_share_my_device_list_0".equals(tag)) {
            return new ItemShareMyDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_my_device_list is invalid. Received: " + tag);
        }
        // This is the last of the 64 cases. There is no default branch; all local numbers the
        // table can return are covered, so the switch never completes normally for a known layout.
        case  LAYOUT_ITEMSHARERECEIVEDDEVICELIST: {
          if ("layout/item_share_received_device_list_0".equals(tag)) {
            return new ItemShareReceivedDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share_received_device_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, letting the caller
    // try other mappers instead of failing.
    return null;
  }

  /**
   * The overload for a layout given as several root views. It shares the table and the tag rule
   * with the single-view overload but differs in what it can return.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 for resource ids not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on the remaining views are never read.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag still throws here, even though no binding is
      // built afterwards.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels, so for a known layout with a tagged first view control
      // passes straight through to the return below.
      switch(localizedLayoutId) {
      }
    }
    // As a result, this overload returns null for every array it accepts, whether the layout is
    // known or not.
    return null;
  }

  /**
   * The reverse lookup, from a tag string to the layout resource id, using the same tag spellings
   * that getDataBinder compares against. A return of 0 means "no such tag".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, giving the same answer as an unknown tag without touching the
    // map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class and runs its
    // fill block, so the map costs nothing until a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing; returning a null Integer as int would throw
    // NullPointerException. Example: "layout/activity_login_0" gives R.layout.activity_login,
    // while "layout/activity_login" with no suffix gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric property id into the name it stands for, for example 8 into "login", by
   * reading InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null when the key is absent. Because the filled keys are 0 to 27,
    // any id outside that range, including negative ones, gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The result is passed on as is, so callers must handle null for unknown ids.
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on, so that a caller merging mappers can also resolve
   * layouts and property ids from the data binding base adapters library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class shares the simple name
    // DataBinderMapperImpl with this one, and importing it would clash.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A new list holding a new mapper instance is built on every call; nothing is cached between
    // calls.
    return result;
  }

  /**
   * Holds the property-name table in its own nested class, so the table is built only when
   * convertBrIdToString first touches it, by Java's rule that a class is initialized on first use.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by property id, with names as values. It is filled with 28 entries, ids 0 to 27,
     * within the initial capacity of 29, so it does not grow during the fill.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Id 0 is the only name that starts with an underscore; all other ids map to plain property
      // names.
      sKeys.put(0, "_all");
      // Ids here are keys only. The mapping is a fixed list, so renumbering one entry changes what
      // convertBrIdToString returns for that number.
      sKeys.put(1, "appliance");
      sKeys.put(2, "select");
      sKeys.put(3, "data");
      sKeys.put(4, "activity");
      sKeys.put(5, "shareUserBean");
      sKeys.put(6, "link");
      sKeys.put(7, "downloadProgress");
      sKeys.put(8, "login");
      sKeys.put(9, "ssid");
      sKeys.put(10, "userBean");
      sKeys.put(11, "scene");
      sKeys.put(12, "bar");
      sKeys.put(13, "pluginList");
      sKeys.put(14, "smartAppliance");
      sKeys.put(15, "bean");
      sKeys.put(16, "group");
      sKeys.put(17, "holder");
      sKeys.put(18, "groupList");
      sKeys.put(19, "updateNum");
      sKeys.put(20, "applianceList");
      sKeys.put(21, "fragment");
      sKeys.put(22, "plugin");
      sKeys.put(23, "name");
      sKeys.put(24, "deviceState");
      sKeys.put(25, "user");
      sKeys.put(26, "open");
      // Id 27 is the last entry; ids from 28 on return null from convertBrIdToString.
      sKeys.put(27, "child");
    }
  }

  /**
   * Holds the tag-to-resource-id map used by getLayoutId, in a nested class so the 64 entries are
   * built only on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings, identical to the literals checked in getDataBinder. The
     * values are full resource ids, not the local numbers 1 to 64.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Example: the key "layout/action_bar_data_binding_0" holds
      // R.layout.action_bar_data_binding, which INTERNAL_LAYOUT_ID_LOOKUP maps to 1. A tag taken
      // from getLayoutId can therefore be fed back into getDataBinder for the same layout.
      sKeys.put("layout/action_bar_data_binding_0", com.fentalia.app.honyar.R.layout.action_bar_data_binding);
      sKeys.put("layout/activity_about_0", com.fentalia.app.honyar.R.layout.activity_about);
      sKeys.put("layout/activity_bind_hint_0", com.fentalia.app.honyar.R.layout.activity_bind_hint);
      sKeys.put("layout/activity_bind_hint_des_0", com.fentalia.app.honyar.R.layout.activity_bind_hint_des);
      sKeys.put("layout/activity_bind_media_0", com.fentalia.app.honyar.R.layout.activity_bind_media);
      sKeys.put("layout/activity_bind_progress_0", com.fentalia.app.honyar.R.layout.activity_bind_progress);
      sKeys.put("layout/activity_bind_router_step1_0", com.fentalia.app.honyar.R.layout.activity_bind_router_step1);
      sKeys.put("layout/activity_bind_router_step2_0", com.fentalia.app.honyar.R.layout.activity_bind_router_step2);
      sKeys.put("layout/activity_bind_router_step3_0", com.fentalia.app.honyar.R.layout.activity_bind_router_step3);
      sKeys.put("layout/activity_bind_soft_ap_0", com.fentalia.app.honyar.R.layout.activity_bind_soft_ap);
      sKeys.put("layout/activity_bind_type_0", com.fentalia.app.honyar.R.layout.activity_bind_type);
      sKeys.put("layout/activity_common_problem_0", com.fentalia.app.honyar.R.layout.activity_common_problem);
      sKeys.put("layout/activity_device_list_0", com.fentalia.app.honyar.R.layout.activity_device_list);
      sKeys.put("layout/activity_device_share_detail_0", com.fentalia.app.honyar.R.layout.activity_device_share_detail);
      sKeys.put("layout/activity_device_share_manager_0", com.fentalia.app.honyar.R.layout.activity_device_share_manager);
      sKeys.put("layout/activity_disclaimer_0", com.fentalia.app.honyar.R.layout.activity_disclaimer);
      sKeys.put("layout/activity_forget_password_0", com.fentalia.app.honyar.R.layout.activity_forget_password);
      sKeys.put("layout/activity_group_manager_list_0", com.fentalia.app.honyar.R.layout.activity_group_manager_list);
      sKeys.put("layout/activity_help_center_0", com.fentalia.app.honyar.R.layout.activity_help_center);
      sKeys.put("layout/activity_link_detail_0", com.fentalia.app.honyar.R.layout.activity_link_detail);
      sKeys.put("layout/activity_link_main_device_set_0", com.fentalia.app.honyar.R.layout.activity_link_main_device_set);
      sKeys.put("layout/activity_link_manager_list_0", com.fentalia.app.honyar.R.layout.activity_link_manager_list);
      sKeys.put("layout/activity_link_name_0", com.fentalia.app.honyar.R.layout.activity_link_name);
      sKeys.put("layout/activity_link_sub_device_set_0", com.fentalia.app.honyar.R.layout.activity_link_sub_device_set);
      sKeys.put("layout/activity_login_0", com.fentalia.app.honyar.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.fentalia.app.honyar.R.layout.activity_main);
      sKeys.put("layout/activity_media_about_0", com.fentalia.app.honyar.R.layout.activity_media_about);
      sKeys.put("layout/activity_media_cloud_storage_0", com.fentalia.app.honyar.R.layout.activity_media_cloud_storage);
      sKeys.put("layout/activity_media_photo_detail_0", com.fentalia.app.honyar.R.layout.activity_media_photo_detail);
      sKeys.put("layout/activity_media_photo_list_0", com.fentalia.app.honyar.R.layout.activity_media_photo_list);
      sKeys.put("layout/activity_media_record_detail_0", com.fentalia.app.honyar.R.layout.activity_media_record_detail);
      sKeys.put("layout/activity_media_record_list_0", com.fentalia.app.honyar.R.layout.activity_media_record_list);
      sKeys.put("layout/activity_media_warning_list_0", com.fentalia.app.honyar.R.layout.activity_media_warning_list);
      sKeys.put("layout/activity_media_wifi_change_0", com.fentalia.app.honyar.R.layout.activity_media_wifi_change);
      sKeys.put("layout/activity_media_wifi_list_0", com.fentalia.app.honyar.R.layout.activity_media_wifi_list);
      sKeys.put("layout/activity_modify_nickname_0", com.fentalia.app.honyar.R.layout.activity_modify_nickname);
      sKeys.put("layout/activity_modify_password_0", com.fentalia.app.honyar.R.layout.activity_modify_password);
      sKeys.put("layout/activity_notification_setting_0", com.fentalia.app.honyar.R.layout.activity_notification_setting);
      sKeys.put("layout/activity_personal_detail_0", com.fentalia.app.honyar.R.layout.activity_personal_detail);
      sKeys.put("layout/activity_plugin_manager_list_0", com.fentalia.app.honyar.R.layout.activity_plugin_manager_list);
      sKeys.put("layout/activity_register_0", com.fentalia.app.honyar.R.layout.activity_register);
      sKeys.put("layout/activity_scene_manager_list_0", com.fentalia.app.honyar.R.layout.activity_scene_manager_list);
      sKeys.put("layout/activity_scene_select_0", com.fentalia.app.honyar.R.layout.activity_scene_select);
      sKeys.put("layout/activity_scene_set_0", com.fentalia.app.honyar.R.layout.activity_scene_set);
      sKeys.put("layout/activity_system_setting_0", com.fentalia.app.honyar.R.layout.activity_system_setting);
      sKeys.put("layout/fragment_main_scene_0", com.fentalia.app.honyar.R.layout.fragment_main_scene);
      sKeys.put("layout/fragment_my_device_0", com.fentalia.app.honyar.R.layout.fragment_my_device);
      sKeys.put("layout/fragment_personal_0", com.fentalia.app.honyar.R.layout.fragment_personal);
      sKeys.put("layout/item_device_group_list_0", com.fentalia.app.honyar.R.layout.item_device_group_list);
      sKeys.put("layout/item_device_item_list_0", com.fentalia.app.honyar.R.layout.item_device_item_list);
      sKeys.put("layout/item_device_manager_list_0", com.fentalia.app.honyar.R.layout.item_device_manager_list);
      sKeys.put("layout/item_group_manager_list_0", com.fentalia.app.honyar.R.layout.item_group_manager_list);
      sKeys.put("layout/item_link_main_device_select_list_0", com.fentalia.app.honyar.R.layout.item_link_main_device_select_list);
      sKeys.put("layout/item_link_main_device_set_list_0", com.fentalia.app.honyar.R.layout.item_link_main_device_set_list);
      sKeys.put("layout/item_link_manager_list_0", com.fentalia.app.honyar.R.layout.item_link_manager_list);
      sKeys.put("layout/item_link_sub_device_list_0", com.fentalia.app.honyar.R.layout.item_link_sub_device_list);
      sKeys.put("layout/item_link_sub_device_select_list_0", com.fentalia.app.honyar.R.layout.item_link_sub_device_select_list);
      sKeys.put("layout/item_main_scene_0", com.fentalia.app.honyar.R.layout.item_main_scene);
      sKeys.put("layout/item_plugin_manager_list_0", com.fentalia.app.honyar.R.layout.item_plugin_manager_list);
      sKeys.put("layout/item_scene_manager_list_0", com.fentalia.app.honyar.R.layout.item_scene_manager_list);
      sKeys.put("layout/item_scene_set_list_0", com.fentalia.app.honyar.R.layout.item_scene_set_list);
      sKeys.put("layout/item_share_device_detail_list_0", com.fentalia.app.honyar.R.layout.item_share_device_detail_list);
      sKeys.put("layout/item_share_my_device_list_0", com.fentalia.app.honyar.R.layout.item_share_my_device_list);
      // This is the 64th entry, matching the 64 local numbers and cases. A tag spelled differently
      // here than in getDataBinder would make the two directions disagree: getLayoutId would
      // return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/item_share_received_device_list_0", com.fentalia.app.honyar.R.layout.item_share_received_device_list);
    }
  }
}
