/*
 * Paged list screen that shows items in a two-column grid. It reports the category string "福利" to
 * the base pager fragment.
 */
package com.quarenix.zhishu.app.ui;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.quarenix.zhishu.app.adapter.GirlAdapter;
import com.quarenix.zhishu.app.model.GankResults;

public class GirlFragment extends BasePagerFragment {

    GirlAdapter adapter;

    @Override
    public SimpleRecAdapter getAdapter() {
        // The adapter is built once and then reused, so the click callback is set a single time.
        if (adapter == null) {
            adapter = new GirlAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<GankResults.Item, GirlAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GankResults.Item model, int tag, GirlAdapter.ViewHolder holder) {
                    // Clicks only reach the default callback.
                    super.onItemClick(position, model, tag, holder);
                }
            });
        }
        return adapter;
    }

    @Override
    public void setLayoutManager(XRecyclerView recyclerView) {
        // Two columns per row.
        recyclerView.gridLayoutManager(context, 2);
    }

    public static GirlFragment newInstance() {
        return new GirlFragment();
    }

    @Override
    public String getType() {
        return "福利";
    }
}
