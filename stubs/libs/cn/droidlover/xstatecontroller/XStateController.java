// Replacement for XStateController on a FrameLayout, written from the app's calls.
package cn.droidlover.xstatecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows either its content (the children from the layout), the loading, the empty or the error
 * view. Without an error view, showError shows the empty view.
 */
public class XStateController extends FrameLayout {
    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private int state = STATE_CONTENT;

    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadingView(View view) {
        removeView(loadingView);
        loadingView = view;
        addView(view);
        refresh();
    }

    public void emptyView(View view) {
        removeView(emptyView);
        emptyView = view;
        addView(view);
        refresh();
    }

    public void errorView(View view) {
        removeView(errorView);
        errorView = view;
        addView(view);
        refresh();
    }

    public void showContent() {
        state = STATE_CONTENT;
        refresh();
    }

    public void showLoading() {
        state = STATE_LOADING;
        refresh();
    }

    public void showEmpty() {
        state = STATE_EMPTY;
        refresh();
    }

    public void showError() {
        state = errorView == null ? STATE_EMPTY : STATE_ERROR;
        refresh();
    }

    /**
     * A state whose view is not set yet shows nothing until the view is given.
     */
    private void refresh() {
        View shown = state == STATE_LOADING ? loadingView : state == STATE_EMPTY ? emptyView : state == STATE_ERROR ? errorView : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = child == loadingView || child == emptyView || child == errorView ? child == shown : state == STATE_CONTENT;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
