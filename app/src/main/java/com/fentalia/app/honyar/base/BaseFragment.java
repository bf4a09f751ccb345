package com.fentalia.app.honyar.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates setView() (through data binding when isDataBinding()),
 * binds the Butter Knife views and calls initView(). show() and hide() follow the fragment's
 * visibility once its view exists (FragmentController shows one tab at a time).
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected BaseActivity mActivity;
    protected ViewDataBinding viewDataBinding;
    /** The fragment's inflated view. */
    protected View mView;
    private Unbinder unbinder;

    public abstract int setView();

    public abstract void initView();

    protected boolean isDataBinding() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (isDataBinding()) {
            viewDataBinding = DataBindingUtil.inflate(inflater, setView(), container, false);
            mView = viewDataBinding.getRoot();
        } else {
            mView = inflater.inflate(setView(), container, false);
        }
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        if (!isHidden()) {
            show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getView() == null) {
            return;
        }
        if (hidden) {
            hide();
        } else {
            show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** The fragment has come into view. */
    protected void show() {
    }

    /** The fragment has been hidden. */
    protected void hide() {
    }
}
