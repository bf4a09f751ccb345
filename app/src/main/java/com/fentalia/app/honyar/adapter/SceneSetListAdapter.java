/*
 * Lists a scene's settings one SceneSetBean per row through data binding. The click handlers
 * change the bound bean in place, flipping its selection or switching its timer plug value between
 * 1 and 2. These handlers do not call notify methods. The delay handler starts
 * DelaySetTimeActivity for a result, passing the row's position.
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
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.SceneSetBean;
import com.fentalia.app.honyar.ui.device.scene.DelaySetTimeActivity;

import java.util.List;

//场景设置列表页
public class SceneSetListAdapter extends RecyclerView.Adapter<SceneSetListAdapter.ViewHolder> {


    private Context mContext;
    private List<SceneSetBean> list;


    public SceneSetListAdapter(Context mContext, List<SceneSetBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Refills the constructor's list in place; passing that same list would empty it, since
     * clear() runs first.
     */
    public void refreshData(List<SceneSetBean> data) {
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_scene_set_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is looked up once and bound under its layout variable together with the holder.
        SceneSetBean sceneSetBean = list.get(position);
        holder.getBinding().setVariable(17, holder);
        holder.getBinding().setVariable(15, sceneSetBean);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return list.size();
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

        //切换选中状态
        public void onClickSelect(View view) {
            // Flips the flag on the bean at the current layout position, so selected becomes
            // unselected and the reverse.
            SceneSetBean sceneSetBean = list.get(getLayoutPosition());
            if (sceneSetBean.isSelect())
                sceneSetBean.setSelect(false);
            else sceneSetBean.setSelect(true);
        }

        //设置定时计划插座开关
        public void onClickToggle(View view) {
            SceneSetBean sceneSetBean = list.get(getLayoutPosition());
            // A value of 1 becomes 2, and any other value, 2 or 0 included, becomes 1.
            if (sceneSetBean.getTimerPluginSet() == 1)
                sceneSetBean.setTimerPluginSet(2);
            else sceneSetBean.setTimerPluginSet(1);
        }

        public void onClickInfrared(View view) {
            SceneSetBean sceneSetBean = list.get(getLayoutPosition());
        }

        //设置延时
        public void onClickDelay(View view) {
            ((BaseActivity) mContext).gotoActivityForResult(DelaySetTimeActivity.class, getLayoutPosition());
        }

        public void onClickItem(View view) {

        }
    }

}
