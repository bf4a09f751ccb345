/*
 * Feeds a grid with one row per DevType, filling each row's text view with the type name. Rows are
 * inflated once and then reused, with a holder stored in the view's tag. Every row's height comes
 * from itemHeight, which setItemHeight sets to a third of the height it is given before refreshing
 * the grid. TypeGridBean is a separate holder that pairs an image id with a type name.
 */
package com.fentalia.app.honyar.ui.device.infrared;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalia.app.honyar.R;

import java.util.List;

/**
 * @Description: 类型适配器
 */
public class TypeGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The constructor keeps the caller's list itself rather than a copy, so later changes to it
     * appear after notifyDataSetChanged.
     */
    private List<DevType> list;
    /**
     * Starts at -1, the value of MATCH_PARENT, so rows fill their parent's height until
     * setItemHeight is called.
     */
    private int itemHeight = -1;

    public TypeGridAdapter(Context context, List<DevType> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DevType getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflating with a null parent leaves the row without layout params, which is why they
            // are set just below.
            view = inflater.inflate(R.layout.item_infrare_select_type, null);
            viewHolder = new ViewHolder(view);
            // The height is applied when a row is created, and again whenever a row is recycled.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
            Log.e("hei", view.getLayoutParams().height + "");
            view.setTag(viewHolder);
        } else {
            // A recycled row gets its height set again so that it picks up any change made by
            // setItemHeight.
            viewHolder = (ViewHolder) view.getTag();
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
        }
        if (getCount() > 0) {
            DevType bean = list.get(i);
            viewHolder.name.setText(bean.getDevTypeName());
        }
        return view;
    }

    public void setItemHeight(int itemHeight) {
        // Three rows share the given height, so passing 900 gives rows of 300, and integer
        // division drops any remainder.
        this.itemHeight = itemHeight / 3;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView name;
        ImageView image;

        ViewHolder(View view) {
            // The holder caches both lookups once for each inflated row, so recycled rows skip
            // findViewById.
            name = (TextView) view.findViewById(R.id.text);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }

    public static class TypeGridBean {
        private int imgId;
        private String typeName;

        public TypeGridBean(int imgId, String typeName) {
            this.imgId = imgId;
            this.typeName = typeName;
        }

        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
