/*
 * Static "About us" screen. Its layout uses data binding and receives the title bar with its title
 * and back arrow.
 */
package com.fentalia.app.honyar.ui.personal;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityAboutBinding;

public class AboutActivity extends BaseActivity {
    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        super.initView();
        // The bar is set up before it is handed to the binding.
        bar.setTitle(getString(R.string.fragment_personal_about_us));
        bar.setVisibleLeftImg(true);
        ((ActivityAboutBinding)viewDataBinding).setBar(bar);
    }
}
