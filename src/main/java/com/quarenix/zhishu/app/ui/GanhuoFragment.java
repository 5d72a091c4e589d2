/*
 * Paged list screen that shows items in a single vertical column. It reports the category string
 * "Android" to the base pager fragment.
 */
package com.quarenix.zhishu.app.ui;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.droidlover.xdroidmvp.base.SimpleRecAdapter;
import com.quarenix.zhishu.app.adapter.GanhuoAdapter;
import com.quarenix.zhishu.app.model.GankResults;

public class GanhuoFragment extends BasePagerFragment {

    GanhuoAdapter adapter;

    @Override
    public SimpleRecAdapter getAdapter() {
        // The adapter is created on the first call and reused afterwards, so the click callback is
        // attached only once.
        if (adapter == null) {
            adapter = new GanhuoAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<GankResults.Item, GanhuoAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, GankResults.Item model, int tag, GanhuoAdapter.ViewHolder holder) {
                    // The click handler only forwards to the default callback and adds nothing.
                    super.onItemClick(position, model, tag, holder);

                }
            });
        }
        return adapter;
    }

    @Override
    public void setLayoutManager(XRecyclerView recyclerView) {
        // One vertical column, unlike the two-column grid used by GirlFragment.
        recyclerView.verticalLayoutManager(context);
    }

    public static GanhuoFragment newInstance() {
        return new GanhuoFragment();
    }

    @Override
    public String getType() {
        return "Android";
    }
}
