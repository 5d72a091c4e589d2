/*
 * Keeps the host activity as context from onAttach on, for toasts and for launches from
 * subclasses. The view lifecycle drives the rest: onCreateView inflates and binds, onViewCreated
 * registers with EventBus and runs initData, and onDestroyView unregisters. The presenter is
 * created through getP on first use.
 */
package com.quarenix.zhishu.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.droidlover.xdroidmvp.net.NetError;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.model.UserEntity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;

/**
 * Base of the tab pages: inflates getLayoutId(), binds the views through the checked-in
 * _ViewBinding class, then calls initData. While its view exists, a page whose useEventBus() is
 * true is registered with EventBus.
 */
public abstract class BaseFragment<P> extends RxFragment {
    protected Activity context;
    private P p;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Pages without a presenter keep this null.
     */
    public P newP() {
        return null;
    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Subclasses use context both for launching screens and for showAlert, so it must be set
        // before any view work.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check stops a double registration. Since onDestroyView unregisters, a
        // page whose view is created again registers again here.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // A page that asks for events but has no @Subscribe method (CoinFragment) stays off the bus.
            }
        }
        // Runs after registration, so events posted while the page sets itself up can already
        // reach it.
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregisters whenever the page is registered, whatever useEventBus now returns.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public P getP() {
        // A null from newP leaves the field null, so newP is asked again on every call.
        if (p == null) {
            p = newP();
        }
        return p;
    }

    public void showAlert(String msg) {
        // Uses the activity from onAttach, so a toast can be shown only while the page is
        // attached.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showError(NetError error) {
        showAlert(error.getMessage());
    }

    public UserEntity getUserInfo() {
        return App.getUserInfo();
    }
}
