/*
 * Wires ClassActivity's views from an inflated layout. The constructor looks up each required id,
 * assigns it to the activity's fields and routes back-view clicks to onViewClicked. unbind
 * reverses all of that. The binding holds the activity until unbind clears it, and unbind may run
 * only once.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.widget.DelEditText;

public class ClassActivity_ViewBinding<T extends ClassActivity> implements Unbinder {
    protected T target;

    private View viewTvBack;

    public ClassActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with a message naming the field and method if tv_back is absent,
        // so a layout without it fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        // Kept so unbind can still remove the click listener after the activity's tvBack field has
        // been nulled.
        viewTvBack = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap on back reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.classRecyclerview = Utils.findRequiredViewAsType(source, R.id.class_recyclerview, "field 'classRecyclerview'", XRecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DelEditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBack = null;
        target.tvTitle = null;
        target.classRecyclerview = null;
        target.etSearch = null;

        // Detaching the listener stops the anonymous class from keeping the activity reachable
        // through the view.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;

        this.target = null;
    }
}
