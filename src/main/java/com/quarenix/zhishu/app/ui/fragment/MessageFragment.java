/*
 * Minimal message tab: it inflates its layout, has no presenter, and its setup and click handling
 * do nothing yet.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.ui.base.BaseFragment;

/**
 * Extends the raw BaseFragment type, so no presenter type is fixed here.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
    }
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Object newP() {
        // Returns null, so this screen has no presenter to call.
        return null;
    }

}
