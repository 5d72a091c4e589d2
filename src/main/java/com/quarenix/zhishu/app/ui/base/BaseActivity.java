/*
 * Keeps the app's list of open activities in step with each screen: added in onCreate, removed in
 * onDestroy. The presenter and the VDelegate are created on first use and cached. Shared helpers
 * show toasts, hide or show the keyboard and read the logged-in user from App.
 */
package com.quarenix.zhishu.app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.droidlover.xdroidmvp.mvp.VDelegate;
import com.droidlover.xdroidmvp.net.NetError;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.model.UserEntity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout from getLayoutId(), binds the views through the
 * checked-in _ViewBinding class, then calls initData. The presenter comes from newP() on first use.
 */
public abstract class BaseActivity<P> extends RxAppCompatActivity {
    protected Activity context;
    private P p;
    private VDelegate vDelegate;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Screens without a presenter keep this null.
     */
    public P newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so initData and subclass helpers can use it.
        context = this;
        App.addActivity(this);
        setContentView(getLayoutId());
        // Binding needs the views that setContentView just inflated. It runs before initData, so
        // subclasses see bound fields there.
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so App's list no longer holds a screen that is being
        // torn down.
        App.removeActivity(this);
        super.onDestroy();
    }

    public P getP() {
        // If newP returns null, the field stays null and newP is called again on every later call.
        if (p == null) {
            p = newP();
        }
        return p;
    }

    public P getmPresenter() {
        return getP();
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(this);
        }
        return vDelegate;
    }

    public boolean isSwipe() {
        return false;
    }

    public void showAlert(String msg) {
        getvDelegate().toastShort(msg);
    }

    /**
     * Network errors are shown as a short toast of their message.
     */
    public void showError(NetError error) {
        showAlert(error.getMessage());
    }

    /**
     * false hides the soft keyboard, true shows it for the focused view.
     */
    public void showKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view the decor view is used, so hiding still has a window token.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        if (show) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public UserEntity getUserInfo() {
        return App.getUserInfo();
    }
}
