/*
 * Shows a searchable picker for the device type, brand or model, chosen by the "extar_string"
 * intent extra ("1", "2" or "3"). initHead reads that mode, sets the title and attaches a filter
 * to the search box. initData then parses the matching XML file from the app's SocketDownload
 * folder into a list and sets it on a list adapter. Tapping a row stores the item in a static
 * field and returns it as "choiceData", with the mode number as the result code, then finishes.
 */
package com.ixralin.app.infrared.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.tools.StringUtil;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.tools.AppUtil;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.infrared.adapter.SearchDevBrandAdapter;
import com.ixralin.app.infrared.adapter.SearchDevModelAdapter;
import com.ixralin.app.infrared.adapter.SearchDevTypeAdapter;
import com.ixralin.app.infrared.model.DevBrand;
import com.ixralin.app.infrared.model.DevControlPullParses;
import com.ixralin.app.infrared.model.DevModel;
import com.ixralin.app.infrared.model.DevType;
import com.ixralin.app.utility.SdcardTools;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.xmlpull.v1.XmlPullParser;

public class SearchDevModelActivity extends LibNewActivity {
	static final String tag = SearchDevModelActivity.class.getSimpleName();

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.left_text)
	private TextView left_text;

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;

	@ViewInject(click = "onClick", id = R.id.addBind)
	private ImageView addBind;

	/**
	 * Holds "1", "2" or "3". It is set in initHead and compared in initData, the item click
	 * listener and the search filter.
	 */
	public String type = ""; //当前证明是查询类型设备还是品牌还是型号
	String choiceName = "";
	String devTypeStr = "";
	String devBrandStr = "";

	@ViewInject(id = R.id.devmodel_search_layout)
	private RelativeLayout devmodel_search_layout;

	@ViewInject(id = R.id.devmodel_search_edit)
	private EditText devmodel_search_edit;

	@ViewInject(id = R.id.devmodel_search_layout_item)
	private LinearLayout devmodel_search_layout_item;

	@ViewInject(id = R.id.search_devmodel_edit)
	private TextView search_devmodel_edit;

	@ViewInject(id = R.id.search_devmodel_list_layout)
	private LinearLayout search_devmodel_list_layout;

	@ViewInject(id = R.id.listview)
	private ListView listview;
	/**
	 * Set by initData to the XML file for the current mode.
	 */
	String filePath = "";

	/**
	 * These lists keep the full parsed data, so clearing the search box can restore every row
	 * after filtering.
	 */
	public List<DevModel> ModelArray;// 型号
	public List<DevBrand> BrandArray;// 品牌
	public List<DevType> typeArray;// 类型

	/**
	 * Static fields that keep the last selection where other classes can reach it.
	 */
	public static SmartAppliance appliance;
	public static DevModel devModel;// 型号
	public static DevBrand devBrand;// 品牌
	public static DevType devType;// 类型

	private XmlPullParser devParser;

	SearchDevTypeAdapter typeAdapter;
	SearchDevBrandAdapter brandAdapter;
	SearchDevModelAdapter modelAdapter;

	@Override
	public int getContentViewId() {
		return R.layout.activity_search_devmodel;
	}

	@Override
	protected void initView() {
		initHead();
		// initHead must run first because it sets type, which initData reads.
		initData();
	}

	@Override
	public void addEvent() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.ixralin.FentaLiaSDK.R.id.left_text:
			finish();
			break;
		default:
			break;
		}
	}

	public void initData() {
		String str = SdcardTools.getSdcardPath();
		// Builds a path such as <sdcard>Android/data/<package>/SocketDownload/, where the three
		// XML files are expected.
		String dirName = str + "Android/data/"
				+ AppUtil.getAppPackageName(SearchDevModelActivity.this)
				+ "/SocketDownload/";

		if (type.equals("1")) {
			typeArray = new ArrayList<DevType>();
			typeArray.clear();

			filePath = dirName + "ir_store_controller_type.xml";
			// If the file is missing, no adapter is set. The list stays empty and the search
			// watcher returns early.
			if (SdcardTools.isFileExist(filePath)) {
				devParser = DevControlPullParses.getXMLFromResXml(
						SearchDevModelActivity.this, filePath);
				typeArray = DevControlPullParses.getTypeParseXml(
						SearchDevModelActivity.this, devParser);

				if (typeAdapter == null) {
					typeAdapter = new SearchDevTypeAdapter(
							SearchDevModelActivity.this, typeArray);
				} else {
					// An existing adapter is given the new list instead of being recreated.
					typeAdapter.notify(typeArray);
				}
				listview.setAdapter(typeAdapter);
				listview.setOnItemClickListener(oItem);
			}
		} else if (type.equals("2")) {
			BrandArray = new ArrayList<DevBrand>();
			BrandArray.clear();

			filePath = dirName + "ir_store_controller_brand.xml";
			if (SdcardTools.isFileExist(filePath)) {
				devParser = DevControlPullParses.getXMLFromResXml(
						SearchDevModelActivity.this, filePath);
				BrandArray = DevControlPullParses.getBrandParseXml(
						SearchDevModelActivity.this, devParser);

				if (brandAdapter == null) {
					brandAdapter = new SearchDevBrandAdapter(
							SearchDevModelActivity.this, BrandArray);
				} else {
					brandAdapter.notify(BrandArray);
				}
				listview.setAdapter(brandAdapter);
				listview.setOnItemClickListener(oItem);
			}
		} else if (type.equals("3")) {
			ModelArray = new ArrayList<DevModel>();
			ModelArray.clear();

			filePath = dirName + "ir_store_controller_id.xml";
			if (SdcardTools.isFileExist(filePath)) {
				devParser = DevControlPullParses.getXMLFromResXml(
						SearchDevModelActivity.this, filePath);
				// Model mode needs the "devType" and "devBrand" extras. Their ids limit the models
				// the parser returns.
				devType = (DevType) getIntent().getSerializableExtra("devType");
				devBrand = (DevBrand) getIntent().getSerializableExtra(
						"devBrand");
				ModelArray = DevControlPullParses.getModelParseXml(
						SearchDevModelActivity.this, devParser,
						devType.getDevTypeId(), devBrand.getDevBrandId());

				if (modelAdapter == null) {
					modelAdapter = new SearchDevModelAdapter(
							SearchDevModelActivity.this, ModelArray);
				} else {
					modelAdapter.notify(ModelArray);
				}
				listview.setAdapter(modelAdapter);
				listview.setOnItemClickListener(oItem);
			}
		}
	}

	/**
	 * ListView - 详细信息点击事件监听
	 */
	public AdapterView.OnItemClickListener oItem = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent in = new Intent();
			// The clicked row is read from the adapter for the current mode.
			if (type.equals("1")) {
				devType = typeAdapter.getItem(position);
				in.putExtra("choiceData", devType);
			} else if (type.equals("2")) {
				devBrand = brandAdapter.getItem(position);
				in.putExtra("choiceData", devBrand);
			} else if (type.equals("3")) {
				devModel = modelAdapter.getItem(position);
				in.putExtra("choiceData", devModel);
			}

			// The caller can tell which picker answered from the result code. For example, mode
			// "2" returns result code 2 with a DevBrand in "choiceData".
			setResult(Integer.parseInt(type), in);
			finish();
		}
	};

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		appliance = (SmartAppliance) getInActivitySerValue();
		type = getIntent().getStringExtra("extar_string");

		if (type.equals("1")) {
			title_text.setText(R.string.infrared_control_devtype);
		} else if (type.equals("2")) {
			title_text.setText(R.string.infrared_control_devbrand);
		} else if (type.equals("3")) {
			title_text.setText(R.string.infrared_control_devmodel);
		}

		// The list is filtered after each edit, using the trimmed text.
		devmodel_search_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString().trim();
				// No adapter means the XML file was not found, so there is nothing to filter.
				if (listview.getAdapter() == null) {
					return;
				}
				if (type.equals("1")) {
					// Empty text restores the full list. Any other text is passed to the adapter's
					// two-argument notify together with the full list.
					if (StringUtil.isEmpty(str)) {
						typeAdapter.notify(typeArray);
					} else {
						typeAdapter.notify(typeArray, str);
					}
				} else if (type.equals("2")) {
					if (StringUtil.isEmpty(str)) {
						brandAdapter.notify(BrandArray);
					} else {
						brandAdapter.notify(BrandArray, str);
					}
				} else if (type.equals("3")) {
					if (StringUtil.isEmpty(str)) {
						modelAdapter.notify(ModelArray);
					} else {
						modelAdapter.notify(ModelArray, str);
					}
				}
			}
		});
	}

	@Override
	public boolean loadScope(Bundle bundle) {
		return true;
	}

	@Override
	public void callback(int what, int error, Object data) {

	}

}
