/*
 * Binds six order-shortcut views of a MineFragment by looking each one up in the source view and
 * keeping it in a field. Each view gets a debouncing click listener that forwards to
 * target.onClick. unbind reverses this by removing every listener, clearing the fields and then
 * clearing target, so a second call throws.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    protected T target;

    private View tvPending;
    private View tvPurchased;
    private View tvArrived;
    private View tvRating;
    private View tvRefund;
    private View tvOrderAll;

    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws when the id is missing, and the description string is used in
        // that error message.
        view = Utils.findRequiredView(source, R.id.tv_pending, "method 'onClick'");
        tvPending = view;
        // DebouncingOnClickListener drops further clicks that arrive right after one has been
        // handled, so quick double taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_purchased, "method 'onClick'");
        tvPurchased = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_arrived, "method 'onClick'");
        tvArrived = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rating, "method 'onClick'");
        tvRating = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refund, "method 'onClick'");
        tvRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_all, "method 'onClick'");
        tvOrderAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the bindings twice fails loudly instead of calling setOnClickListener on fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        tvPending.setOnClickListener(null);
        tvPending = null;
        tvPurchased.setOnClickListener(null);
        tvPurchased = null;
        tvArrived.setOnClickListener(null);
        tvArrived = null;
        tvRating.setOnClickListener(null);
        tvRating = null;
        tvRefund.setOnClickListener(null);
        tvRefund = null;
        tvOrderAll.setOnClickListener(null);
        tvOrderAll = null;

        this.target = null;
    }
}
