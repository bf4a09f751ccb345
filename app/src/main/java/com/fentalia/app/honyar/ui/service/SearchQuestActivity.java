/*
 * Lets the user type a question and shows matching help entries, fetched through ApiSearchHelp and
 * delivered back as a SearchHelpEvent handled in onMessageEvent. Each text change and each Enter
 * key press with non-empty text starts a request. An empty field instead clears the list and hides
 * the no-result text locally, without a request. The text watcher, the key listener and the event
 * handler all share the same adapter, and each one replaces its whole data set.
 */
package com.fentalia.app.honyar.ui.service;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.SearchQuestListAdapter;
import com.fentalia.app.honyar.api.other.ApiSearchHelp;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.HelpBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchQuestActivity extends BaseActivity {
    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.edit_question)
    EditText editQuestion;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.text_result_null)
    TextView textResultNull;

    /**
     * Created once in initView. Every later change of the shown rows goes through refreshData on
     * this adapter.
     */
    private SearchQuestListAdapter adapter;
    /**
     * Only handed to the adapter when it is created. The shown code never changes this list
     * afterwards, because updates are passed to refreshData as new lists.
     */
    List<HelpBean> list;

    @Override
    protected int setView() {
        return R.layout.activity_search_question;
    }

    @Override
    protected void initView() {
        super.initView();
        textBarTitle.setText(R.string.emp_title);

        list = new ArrayList<>();
        adapter = new SearchQuestListAdapter(this, list);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

        editQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s){
                // Runs after every edit. Example: typing "ab" sends one request for "a" and one
                // for "ab". Deleting both characters then empties the list locally. When two
                // replies overlap, whichever is handled last decides what is shown, because each
                // one replaces the data.
                if(TextUtils.isEmpty(s.toString())){
                    adapter.refreshData(new ArrayList<HelpBean>());
                    textResultNull.setVisibility(View.GONE);
                }else {
                        ApiSearchHelp.call(s.toString());
                    }
                }
        });

        //软键盘的回车事件监听
        editQuestion.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter repeats the text-watcher logic on the field's current contents, after
                // hiding the keyboard.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    if(TextUtils.isEmpty(editQuestion.getText().toString())){
                        adapter.refreshData(new ArrayList<HelpBean>());
                        textResultNull.setVisibility(View.GONE);
                    }else {
                        ApiSearchHelp.call(editQuestion.getText().toString());
                    }
                }

                // Returning false leaves the key event unconsumed, so the EditText still applies
                // its own handling of the key.
                return false;
            }
        });
    }

    /**
     * Only finishes the activity. Any reply still on its way is not cancelled here.
     */
    @OnClick({ R.id.btn_cancel})
    public void onClickCancel(View view) {
        finish();
    }

    /**
     * Runs on the main thread because it touches views. The "no result" text appears only after a
     * successful reply with zero items. On failure the shown list is kept and the error message is
     * displayed. A reply that arrives after the field was cleared is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApiSearchHelp.SearchHelpEvent event) {
        if (TextUtils.isEmpty(editQuestion.getText().toString())) {
            return;
        }
        if (event.isEventSuccess()) {
            adapter.refreshData(event.getList());
            // Checked after refreshData, so the count reflects the new reply. For example, an
            // empty result list gives 0 and shows the no-result text.
            if(adapter.getItemCount()==0){
                textResultNull.setVisibility(View.VISIBLE);
            }else {
                textResultNull.setVisibility(View.GONE);
            }
        } else {
            showMsg(event.getErrorDescribe());
        }
    }
}
