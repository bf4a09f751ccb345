/*
 * Lists installed plugins in swipeable rows where a tap offers an update and the swipe menu offers
 * deletion. An update downloads the plugin zip with OkGo into the external cache directory while a
 * progress dialog runs. It checks that every entry stays inside the plugin directory, then unzips
 * it there. Success and deletion both adjust the bean, the user's plugin list and the shared
 * ApiCheckUpdate.updateNum counter. Every bind also registers the row with the inherited
 * mItemManger, which the click handlers ask to close open menus first.
 */
package com.fentalia.app.honyar.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.utils.ZipUtils;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.swip.SimpleSwipeListener;
import com.fentalia.app.honyar.adapter.swip.SwipeLayout;
import com.fentalia.app.honyar.api.plugin.ApiCheckUpdate;
import com.fentalia.app.honyar.api.plugin.ApiDeletePlugin;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.base.MyApplication;
import com.fentalia.app.honyar.bean.PluginBean;
import com.fentalia.app.honyar.databinding.ItemPluginManagerListBinding;
import com.fentalia.app.honyar.utils.DialogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.Response;

//插件管理列表，可以更新和删除
public class PluginManagerListAdapter extends BaseSwipeAdapter {


    private Context mContext;
    private List<PluginBean> list;


    public PluginManagerListAdapter(Context mContext, List<PluginBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Refills the constructor's list in place; data must not be that same list, since clear()
     * would empty it first.
     */
    public void refreshData(List<PluginBean> data) {
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Closes every open swipe menu before redrawing, so rows come back closed.
     */
    public void notifyChanged() {
        this.mItemManger.closeAll();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_plugin_manager_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Runs on every bind, recycled holders included, so the item manager always has the row's
        // current position.
        mItemManger.initialize(viewHolder.getBinding().getRoot(), position);
        viewHolder.getBinding().setVariable(17, holder);
        viewHolder.getBinding().setVariable(22, list.get(position));
        viewHolder.getBinding().executePendingBindings();
        // Holders are recycled across positions, so the flag limits each holder to one swipe
        // listener; without it each rebind would add another and repeat the fades.
        if (!viewHolder.swipeListenerAdded) {
        viewHolder.swipeListenerAdded = true;
        ((ItemPluginManagerListBinding) viewHolder.getBinding()).swipe.addSwipeListener(new SimpleSwipeListener() {
            // When the row starts to open, the description is hidden and faded out over 50 ms.
            @Override
            public void onStartOpen(SwipeLayout layout) {
                ((ItemPluginManagerListBinding) viewHolder.getBinding()).textDescribe.setVisibility(View.INVISIBLE);
                //创建透明度渐变动画
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
                //设置执行时间
                alphaAnimation.setDuration(50);
                //开始执行动画
                ((ItemPluginManagerListBinding) viewHolder.getBinding()).textDescribe.startAnimation(alphaAnimation);
            }

            // When the row closes, the description is shown again and faded in over 100 ms.
            @Override
            public void onClose(SwipeLayout layout) {
                ((ItemPluginManagerListBinding) viewHolder.getBinding()).textDescribe.setVisibility(View.VISIBLE);
                //创建透明度渐变动画
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
                //设置执行时间
                alphaAnimation.setDuration(100);
                //开始执行动画
                ((ItemPluginManagerListBinding) viewHolder.getBinding()).textDescribe.startAnimation(alphaAnimation);
            }

        });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        /**
         * Set to true on the first bind of this holder and never cleared.
         */
        private boolean swipeListenerAdded;

        ViewHolder(View itemView) {
            super(itemView);

        }

        void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        ViewDataBinding getBinding() {
            return binding;
        }

        //插件有新版本时提示更新
        public void onClickItem(View view) {
            // Acts only when closeAll() returns true, and then asks to confirm only for plugins
            // flagged isShouldUpdate; a tap on any other plugin does nothing.
            if (mItemManger.closeAll()) {
                final PluginBean pluginBean = list.get(getLayoutPosition());
                if (pluginBean.isShouldUpdate())
                    DialogUtils.showConfirmDialog((BaseActivity) mContext, "是否更新插件？", new DialogUtils.DialogCallBack<String>() {
                        @Override
                        public void onPositiveButton(String res) {
                            super.onPositiveButton(res);
                            downPlugin(pluginBean);
                        }
                    });
            }
        }

        //删除插件
        public void onClickDelete(View view) {
            mItemManger.closeAll();
            // On confirm, the layout position is read again at that moment. The plugin is deleted
            // on the server and removed from the user's plugin list, and the rows are redrawn.
            DialogUtils.showConfirmDialog((Activity) mContext, "是否删除插件?", new DialogUtils.DialogCallBack<String>() {
                @Override
                public void onPositiveButton(String res) {

                    super.onPositiveButton(res);
                    ApiDeletePlugin.call(list.get(getLayoutPosition()));
                    if (list.get(getLayoutPosition()).isShouldUpdate())
                        ApiCheckUpdate.updateNum.set(ApiCheckUpdate.updateNum.get() - 1);
                    Common.getUserInfo().getPluginList().remove(list.get(getLayoutPosition()));
                    notifyDataSetChanged();
                }
            });
        }

    }


    //下载插件
    private void downPlugin(final PluginBean pluginBean) {
        // The dialog cannot be cancelled and uses a 0 to 100 scale, so it stays up until one of
        // the callbacks below dismisses it.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
                .content("正在更新插件...")
                .cancelable(false)
                .progress(false, 100, true).show();
        ((GetRequest) OkGo.get(pluginBean.getDownUrl()).tag(pluginBean))
                .execute(new FileCallback(MyApplication.getInstance().getExternalCacheDir().getAbsolutePath(), pluginBean.getVerName() + ".zip") {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a failed download the bean is left unchanged, so the update stays
                        // pending.
                        super.onError(call, response, e);
                        ((BaseActivity) mContext).showMsg("下载失败");
                        materialDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Log.wtf("解压完成", file.getName());
                        try {
                            String pluginDir = Common.getPluginDir();
                            // The entries are checked before anything is extracted, so a zip with
                            // even one entry resolving outside the plugin directory throws here
                            // and writes no files.
                            checkZipEntries(file, pluginDir);
                            ZipUtils.unzipFile(file.getAbsolutePath(), pluginDir);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.wtf("解压失败", file.getName());
                            ((BaseActivity) mContext).showMsg("解压失败");
                            materialDialog.dismiss();
                            return;
                        }
                        materialDialog.dismiss();
                        // Only after extraction succeeds is the flag cleared, the local version
                        // set to the new one and the pending count lowered by one.
                        pluginBean.setShouldUpdate(false);
                        pluginBean.setLocalVer(pluginBean.getNewVer());
                        notifyDataSetChanged();
                        ApiCheckUpdate.updateNum.set(ApiCheckUpdate.updateNum.get() - 1);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // progress is a fraction, so 0.42 becomes 42 on the dialog's 100-step
                        // scale.
                        materialDialog.setProgress((int) (progress * 100));
                    }
                });

    }

    //校验压缩包内的文件都位于插件目录内
    private static void checkZipEntries(File zipFile, String destDirPath) throws IOException {
        // Canonical form resolves "." and ".." segments, so the comparisons below use real
        // locations rather than written ones.
        String destPath = new File(destDirPath).getCanonicalPath();
        // The trailing separator keeps sibling folders out: with destPath "/data/plugins", the
        // path "/data/plugins2/a" fails startsWith("/data/plugins/").
        String destPrefix = destPath.endsWith(File.separator) ? destPath : destPath + File.separator;
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // With destDirPath "/data/plugins", the entry "a/b.js" resolves to
                // "/data/plugins/a/b.js" and passes, while "../b.js" resolves to "/data/b.js" and
                // throws.
                String entryPath = new File(destDirPath + File.separator + name).getCanonicalPath();
                if (!entryPath.equals(destPath) && !entryPath.startsWith(destPrefix))
                    throw new IOException("Zip entry outside target directory: " + name);
            }
        } finally {
            // The zip is closed in finally, so it is released whether the loop ends normally or
            // throws.
            zip.close();
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row, at any position, uses the same swipe layout id.
        return R.id.swipe;
    }
}
