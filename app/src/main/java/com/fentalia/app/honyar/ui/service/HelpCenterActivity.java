/*
 * Shows the help-center page through data binding: the base activity's title bar gets the page
 * title and a visible left image, then goes to the layout binding.
 */
package com.fentalia.app.honyar.ui.service;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityHelpCenterBinding;

public class HelpCenterActivity extends BaseActivity {

    @Override
    protected boolean isUseDataBinding() {
        // initView depends on this returning true, because it casts viewDataBinding to this page's
        // binding type.
        return true;
    }

    @Override
    protected int setView() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initView() {
        super.initView();
        bar.setTitle(getString(R.string.help_center));
        bar.setVisibleLeftImg(true);
        ((ActivityHelpCenterBinding) viewDataBinding).setBar(bar);
    }
}
