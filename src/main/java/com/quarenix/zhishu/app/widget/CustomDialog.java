/*
 * The Builder collects a layout resource, click listeners keyed by view id, and outside-touch and
 * animation settings. build passes them to the private constructor, which inflates the layout,
 * attaches each listener and applies the window settings. getDialogView and findView reach views
 * of that layout after building.
 */
package com.quarenix.zhishu.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Dialog showing a layout of the app; the Builder wires click listeners to views of that layout.
 */
public class CustomDialog extends Dialog {
    private View view;

    private CustomDialog(Builder builder) {
        super(builder.context);
        // Must come before setContentView, which is why the title is removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        for (int i = 0; i < builder.listeners.size(); i++) {
            // Every registered id must exist in the layout: otherwise findViewById returns null
            // and setting a listener on it throws.
            view.findViewById(builder.listeners.keyAt(i)).setOnClickListener(builder.listeners.valueAt(i));
        }
        setContentView(view);
        setCanceledOnTouchOutside(builder.cancelTouchout);
        // A transparent window background lets only the layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0 means no style was set, which keeps the default window animation.
        if (builder.animStyle != 0) {
            getWindow().setWindowAnimations(builder.animStyle);
        }
    }

    /**
     * The inflated layout.
     */
    public View getDialogView() {
        return view;
    }

    public View findView(int viewId) {
        return view.findViewById(viewId);
    }

    public static class Builder {
        private Context context;
        private int layoutRes;
        private boolean cancelTouchout;
        private int animStyle;
        private SparseArray<View.OnClickListener> listeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            // A second listener for the same id replaces the first.
            listeners.put(viewId, listener);
            return this;
        }

        /**
         * Whether a touch outside the dialog closes it (off unless set).
         */
        public Builder cancelTouchout(boolean cancelTouchout) {
            this.cancelTouchout = cancelTouchout;
            return this;
        }

        public Builder setDialogAnim(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
