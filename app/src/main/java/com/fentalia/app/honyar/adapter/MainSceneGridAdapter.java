/*
 * Shows the scenes as a grid of item_main_scene cells, binding each SceneBean and its holder into
 * the cell through data binding. A tap on a cell runs that scene through ApiExecuteScene, then
 * passes the position to an optional OnClickItemListener. The showAll flag decides which list sets
 * the item count: the adapter's own list when true, the user's default scene list when false.
 * setShowAll and changeShowMode both change that flag and redraw every cell.
 */
package com.fentalia.app.honyar.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.scene.ApiExecuteScene;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.SceneBean;

import java.util.List;

//首页一键场景网格适配器
public class MainSceneGridAdapter extends RecyclerView.Adapter<MainSceneGridAdapter.ViewHolder> {

    /**
     * Starts false, so the grid is first sized by the user's default scene list.
     */
    private boolean showAll = false;

    private Context mContext;
    private List<SceneBean> list;

    public MainSceneGridAdapter(Context mContext, List<SceneBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Refills the constructor's list in place, so the caller's list changes too; data must be a
     * different list object, because clear() runs first and would empty it before addAll.
     */
    public void refreshData(List<SceneBean> data) {
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    public void notifyChange() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_main_scene, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getBinding().setVariable(17, holder);
        holder.getBinding().setVariable(11, list.get(position));
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // With 3 default scenes and 8 entries in list, the grid shows 3 cells until showAll is
        // true and 8 after; each cell still binds list.get(position).
        return (isShowAll() ? list : Common.getUserInfo().getSceneDefaultList()).size();
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    public void changeShowMode() {
        showAll = !isShowAll();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        ViewHolder(View itemView) {
            super(itemView);

        }

        void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        ViewDataBinding getBinding() {
            return binding;
        }

        /**
         * Reads the layout position at tap time. The scene is executed before the listener is
         * told, and the listener may be null.
         */
        public void onClickItem(View view) {
            ApiExecuteScene.call(list.get(getLayoutPosition()).getId());
            if (listener != null)
                listener.onClickItem(getLayoutPosition());
        }

    }

    public interface OnClickItemListener {
        void onClickItem(int pos);
    }

    /**
     * Set through setOnClickItemListener; when it is null, a tap only executes the scene.
     */
    private OnClickItemListener listener;

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.listener = listener;
    }

}
