/*
 * Lets the user pick the brand of an infrared remote-controlled appliance, either from an
 * alphabetical list with a letter sidebar or by typing a search. initView wires the sidebar, the
 * floating letter overlay, both list click handlers and the search box, then requests the brand
 * list. The result event tags each brand with the uppercase first pinyin letter of its name, sorts
 * by that letter and builds ListAdapter, whose constructor fills the letter index used by the
 * sidebar. Choosing a brand in either list forwards it, together with the SmartAppliance passed to
 * this screen, to InfraredTestSwitchActivity.
 */
package com.fentalia.app.honyar.ui.device.infrared;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.SearchListAdapter;
import com.fentalia.app.honyar.api.infrared.ApiGetInfraredList;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.view.CharacterParser;
import com.fentalia.app.honyar.view.MyLetterListView;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 红外遥控设备品牌选择页面
 */
public class InfraredSelectTypeActivity extends BaseActivity {

    // 品牌选择
    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.text_bar_right)
    TextView textBarRight;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.letter_list_view)
    MyLetterListView letterListView;

    // 品牌搜索
    @BindView(R.id.list_view_search)
    ListView listViewSearch;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_search)
    TextView btnSearch;

    /**
     * Maps a letter to the position of the first brand with that letter; rebuilt by each
     * ListAdapter constructor.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Floating letter bubble added straight to the window in initOverlay and hidden again by
     * overlayThread.
     */
    private TextView overlay;
    private OverlayThread overlayThread;
    private Handler handler;
    private BaseAdapter adapter;
    /**
     * Indexed by list position, holding the letter only at the first position of each letter run
     * and null elsewhere.
     */
    private String[] sections;
    /**
     * Filled only when the brand list event succeeds. Until then it is empty.
     */
    private List<DevBrandBean> list = new ArrayList<>();// ListView获取的品牌
    public SmartAppliance appliance;

    @OnClick(R.id.img_bar_left)
    public void onClickBarLeft(View view) {
        finish();
    }

    @Override
    protected int setView() {
        return R.layout.activity_infrare_select_type;
    }

    @Override
    protected void initView() {
        textBarTitle.setText("选择品牌");
        imgBarLeft.setVisibility(View.VISIBLE);

        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // Created before any data arrives, so a sidebar touch made early finds no entry instead of
        // hitting a null map.
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        initOverlay();
        listView.setOnItemClickListener(new BrandListOnItemClick());

        // 搜索
        listViewSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DevBrandBean devBrandBean = (DevBrandBean) listViewSearch.getAdapter().getItem(position);
                goTestActivity(devBrandBean);
            }
        });
        btnSearch.setText("搜索");

        // Every edit re-filters the whole brand list through refreshSearchList.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshSearchList(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The brands arrive later through GetInfraredListEvent; until then a search finds nothing.
        ApiGetInfraredList.call();

    }

    /**
     * Empty text hides the results and restores the button label. Otherwise a brand matches if its
     * name contains the query or its pinyin starts with it, both compared in uppercase: the query
     * "so" becomes "SO" and matches a brand named "Sony" through the name test.
     */
    private void refreshSearchList(String s) {
        if (TextUtils.isEmpty(s)) {
            listViewSearch.setVisibility(View.GONE);
            btnSearch.setText("搜索");
        } else {
            btnSearch.setText("取消");

            // Clearing the text fires the watcher again with an empty string, which hides the
            // results list.
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editSearch.setText("");
                }
            });
            listViewSearch.setVisibility(View.VISIBLE);
            ArrayList<DevBrandBean> searchList = new ArrayList<>();
            s = s.toUpperCase();
            for (DevBrandBean bean : list) {
                if (bean.getName().toUpperCase().contains(s) || CharacterParser.getInstance().getSelling(bean.getName()).toUpperCase().startsWith(s)) {
                    searchList.add(bean);
                }
            }
            listViewSearch.setAdapter(new SearchListAdapter(this, searchList));
        }
    }

    /**
     * 获取红外品牌列表后，按拼音首字母排序并显示
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiGetInfraredList.GetInfraredListEvent event) {
        dismissProgressDialog();
        if (event.isEventSuccess()) {
            // Sorting reorders only this copy, not ApiGetInfraredList.infraredList, but the beans
            // are shared, so the nameSort set below is visible through both lists.
            list = new ArrayList<>(ApiGetInfraredList.infraredList);
            for (DevBrandBean bean : list) {
                String fistName = bean.getName();
                String pinyin = CharacterParser.getInstance().getSelling(fistName);
                String sortString = pinyin.substring(0, 1).toUpperCase();
                bean.setNameSort(sortString);
            }
            // Collections.sort is stable, so brands with the same letter keep the order they had
            // in the fetched list; the letter index built by ListAdapter relies on each letter
            // forming one run.
            Collections.sort(list, new Comparator<DevBrandBean>() {
                public int compare(DevBrandBean o1, DevBrandBean o2) {
                    return o1.getNameSort().compareTo(o2.getNameSort());
                }
            });
            setAdapter(list);
        } else {
            showMsg(event.getErrorDescribe());
        }
    }

    /**
     * 设置适配器
     *
     * @param list
     */
    private void setAdapter(List<DevBrandBean> list) {
        if (list != null) {
            adapter = new ListAdapter(this, list);
            listView.setAdapter(adapter);
        }
    }

    public void goTestActivity(DevBrandBean brandBean) {
        // The appliance comes from the serialized data this screen was opened with.
        SmartAppliance smartAppliance = (SmartAppliance) getSerializableData();
        InfraredTestSwitchActivity.startActivity(this, brandBean, smartAppliance);
    }

    /*
     * 设备品牌选择列表单击事件监听器类
     */
    class BrandListOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the item back from the adapter, which holds the sorted brand list.
            DevBrandBean entity = (DevBrandBean) listView.getAdapter().getItem(position);
            goTestActivity(entity);
        }
    }

    /**
     * ListView
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<DevBrandBean> list;

        public ListAdapter(Context context, List<DevBrandBean> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            // Resets the activity's shared index fields, so the sidebar always follows the latest
            // adapter. For sorted letters A, A, B the loop gives alphaIndexer {A=0, B=2} and
            // sections [A, null, B].
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = list.get(i).getNameSort();
                // 上一个汉语拼音首字母，如果不存在为" "
                String previousStr = (i - 1) >= 0 ? list.get(i - 1).getNameSort() : " ";
                // Position 0 is compared with a single space, which stands for no previous letter.
                if (!previousStr.equals(currentStr)) {
                    String name = list.get(i).getNameSort();
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when there is no convertView, and its
            // views are cached in a ViewHolder tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_infrare_select_brand, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(this.list.get(position).getName());
            // 当前汉语拼音首字母
            String currentStr = this.list.get(position).getNameSort();
            // 上一个汉语拼音首字母，如果不存在为" "
            String previousStr = (position - 1) >= 0 ? list.get(position - 1)
                    .getNameSort() : " ";
            // Same test as in the constructor, so the letter header appears at the positions
            // recorded in sections.
            if (!previousStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
        }
    }

    private class LetterListViewListener implements
            MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters with no brand, and any letter touched before the list has loaded, are
            // ignored.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                listView.setSelection(position);
                // sections[position] is non-null here because alphaIndexer only stores run-start
                // positions.
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Removing the pending hide first restarts the timer, so quick successive touches
                // keep the bubble shown.
                handler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            }
        }

    }

    // 设置overlay不可见
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            // Runs on the handler's thread when posted, not on a thread of its own.
            overlay.setVisibility(View.GONE);
        }
    }

    // 初始化汉语拼音首字母弹出提示框
    private void initOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The bubble is added to the window rather than the layout, with not-touchable and
        // not-focusable flags so it floats over the list without taking touches or focus.
        overlay = (TextView) inflater.inflate(R.layout.infrare_overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

}
