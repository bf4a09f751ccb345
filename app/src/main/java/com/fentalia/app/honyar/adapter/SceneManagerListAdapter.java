/*
 * Lists the user's scenes in swipeable rows: a tap opens SceneSetActivity for that scene, and the
 * swipe menu offers renaming and deletion. Rows at positions 0 to 3 are treated as default scenes,
 * and both menu actions refuse them with a message. Renaming and deleting only show a progress
 * dialog and call ApiEditScene or ApiDeleteScene; this adapter does not change its list for
 * either. Each bind registers the row with the inherited mItemManger, and the handlers ask it to
 * close open menus first.
 */
package com.fentalia.app.honyar.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.scene.ApiDeleteScene;
import com.fentalia.app.honyar.api.scene.ApiEditScene;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.SceneBean;
import com.fentalia.app.honyar.ui.device.scene.SceneSetActivity;
import com.fentalia.app.honyar.utils.DialogUtils;

import java.util.List;

//场景管理列表页
public class SceneManagerListAdapter extends BaseSwipeAdapter {


    private Context mContext;
    private List<SceneBean> list;


    public SceneManagerListAdapter(Context mContext, List<SceneBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Refills the constructor's list in place; data must be another list object, because clear()
     * runs before addAll.
     */
    public void refreshData(List<SceneBean> data) {
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Closes every open swipe menu first, so the redrawn rows show no menu.
     */
    public void notifyChanged() {
        this.mItemManger.closeAll();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_scene_manager_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Registered again on every bind, so a recycled row is tied to its current position.
        mItemManger.initialize(viewHolder.getBinding().getRoot(), position);
        viewHolder.getBinding().setVariable(17, holder);
        viewHolder.getBinding().setVariable(11, list.get(position));
        viewHolder.getBinding().executePendingBindings();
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

        //进入场景设置页面
        public void onClickItem(View view) {
            // Navigates only when closeAll() returns true, passing the tapped SceneBean to the
            // activity.
            if (mItemManger.closeAll())
                ((BaseActivity) mContext).gotoActivity(SceneSetActivity.class, list.get(getLayoutPosition()));
        }

        //修改场景
        public void onClickModify(View view) {
            mItemManger.closeAll();
            // Positions 0 to 3 are refused, so a row at position 3 only shows the message while a
            // row at position 4 opens the rename dialog.
            if (getLayoutPosition() < 4)
                ((BaseActivity) mContext).showMsg("无法删除和修改默认场景");
            else {
                // The new name is set on the object returned by clone(), not on the listed bean
                // itself, and that object is what goes to ApiEditScene.
                final SceneBean sceneBean = list.get(getLayoutPosition()).clone();
                DialogUtils.showInputDialog((Activity) mContext, "修改场景名称", sceneBean.getName(), new DialogUtils.DialogCallBack<String>() {
                    @Override
                    public void onPositiveButton(String res) {
                        super.onPositiveButton(res);
                        // Surrounding spaces are dropped, so "  Bedroom " is sent as "Bedroom".
                        String name = res.trim();
                        ((BaseActivity) mContext).showProgressDialog();
                        sceneBean.setName(name);
                        ApiEditScene.call(sceneBean);
                    }
                });
            }
        }

        //删除场景
        public void onClickDelete(View view) {
            mItemManger.closeAll();
            // Uses the same four-position limit as renaming.
            if (getLayoutPosition() < 4)
                ((BaseActivity) mContext).showMsg("无法删除默认场景和修改默认场景名称");
            else {
                // The bean is taken before the dialog opens, so the delete targets the tapped row
                // even if positions shift while the dialog is up.
                final SceneBean sceneBean = list.get(getLayoutPosition());
                DialogUtils.showConfirmDialog((Activity) mContext, "确定删除吗?", new DialogUtils.DialogCallBack<String>() {
                    @Override
                    public void onPositiveButton(String res) {

                        super.onPositiveButton(res);
                        ((BaseActivity) mContext).showProgressDialog();
                        // Only the scene id is sent, and the list is left as it is here.
                        ApiDeleteScene.call(sceneBean.getId());
                    }
                });
            }

        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // All rows use the same swipe layout id whatever their position.
        return R.id.swipe;
    }
}
