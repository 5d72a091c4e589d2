/*
 * Gives category pages a shared layout that holds one XRecyclerView. Subclasses supply its layout
 * manager and adapter.
 */
package com.quarenix.zhishu.app.ui;

import android.os.Bundle;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.ui.base.BaseFragment;

/**
 * Base of the category pages: shows the subclass's adapter in a list laid out by the subclass.
 * getType() names the category the page is for.
 */
public abstract class BasePagerFragment extends BaseFragment {

    public abstract SimpleRecAdapter getAdapter();

    public abstract void setLayoutManager(XRecyclerView recyclerView);

    public abstract String getType();

    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getView() is already set here because BaseFragment calls initData from onViewCreated.
        XRecyclerView recyclerView = getView().findViewById(R.id.xrecyclerview);
        // The subclass sets the layout manager first, and then the subclass's adapter is attached.
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
    }
}
