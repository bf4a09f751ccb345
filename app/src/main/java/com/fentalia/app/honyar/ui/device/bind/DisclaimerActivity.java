/*
 * Shows a fixed disclaimer in a data-bound layout and lets the user accept it through the title
 * bar's right-hand button followed by a confirm dialog. initView sets up the shared title bar,
 * wires that accept flow, then hands the bar to the binding and fills the text view. Accepting
 * stores a marker in the cache, sets RESULT_OK and closes the screen.
 */
package com.fentalia.app.honyar.ui.device.bind;

import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.databinding.ActivityDisclaimerBinding;
import com.fentalia.app.honyar.utils.DialogUtils;

public class DisclaimerActivity extends BaseActivity {
    /**
     * Used as both the cache key and the stored value, so acceptance is recorded simply by the key
     * holding this same string.
     */
    public static final String CONFIRM_DISCLAIMER = "confirm_disclaimer";

    @Override
    protected int setView() {
        return R.layout.activity_disclaimer;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        setShouldLogin(true);
        bar.setTitle(getString(R.string.bind_type_select));
        bar.setVisibleLeftImg(true);
        bar.setTextRight("确认");
        bar.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showConfirmDialog(DisclaimerActivity.this,"是否接受条款?", new DialogUtils.DialogCallBack<String>() {
                    @Override
                    public void onPositiveButton(String dialog) {
                        super.onPositiveButton(dialog);
                        // The result is set before finish() so it goes out with the closing
                        // activity. Stopping at the dialog without confirming leaves the screen
                        // open and sets no result here.
                        setResult(RESULT_OK);
                        aCache.put(CONFIRM_DISCLAIMER,CONFIRM_DISCLAIMER);
                        finish();
                    }
                });
            }
        });
        // This cast relies on isUseDataBinding returning true, so that viewDataBinding holds the
        // binding generated for activity_disclaimer.
        ActivityDisclaimerBinding binding = (ActivityDisclaimerBinding) viewDataBinding;
        // The bar is passed in after its title, back icon, right text and click handler have been
        // set, so the layout binds a fully configured bar.
        binding.setBar(bar);
        // The leading tabs push the heading toward the centre of the text view, and the numbered
        // clauses are separated by tabs.
        binding.text.setText("" +
                "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t免责申明\n" +
                "\n" +
                "\t  请认真阅读以下条款，在以下条款情况下使用本产品所造成的损失，示例科技公司均不承担任何责任：\n" +
                "1\t未按使用说明安装、使用、维护、保管导致产品损坏或产品需提供的服务终止。\n" +
                "2\t已经超出两年保修时间。\n" +
                "3\t擅自改动本机固有零件或擅自拆卸。\n" +
                "4\t意外因素导致产品损坏，如输入不适合的电压、高温、进水、机械破坏、摔坏等。\n" +
                "5\t自然因素或不可抗力导致产品损坏。\n" +
                "6\t其他非产品本身设计、技术、制造、质量等问题而导致的故障或损坏。\n" +
                "7\t对于接入互联网的产品，可能存在包括但不限于网络攻击、黑客攻击、病毒感染等风险，由此造成的产品工作异常，信息泄露等问题。\n" +
                "8\t若因安装未经授权的软件或而导致的不兼容、无法使用、侵权、人身损害、财产损失、对第三方的赔偿或遭受的处罚等问题。\n" +
                "\t  您是否接受免责申明中的所有条款？如果您选择\"否\"，设备将不进行连接，选择\"是\"，软件将继续运行并连接设备。\n" +
                "\n" +
                "");
    }
}
