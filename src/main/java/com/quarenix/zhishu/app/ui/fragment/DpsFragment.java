/*
 * Hosts the short-drama home widget from the DP SDK inside fl_container once the SDK has started.
 * The widget is built right away in initView when the SDK already reports a successful start, or
 * later from a successful DPStartEvent. isInited keeps these two paths from building the widget
 * twice. The state controller switches to content only after the widget fragment has been
 * committed.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xstatecontroller.XStateController;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDramaHomeParams;
import com.bytedance.sdk.dp.IDPDramaHomeListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.event.DPStartEvent;
import com.quarenix.zhishu.app.present.PDpsPresent;
import com.quarenix.zhishu.app.ui.base.BaseFragment;
import com.quarenix.zhishu.app.widget.EmptyView;
import com.quarenix.zhishu.app.widget.LoadingView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 剧频道
public class DpsFragment extends BaseFragment<PDpsPresent> implements View.OnClickListener {


    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Null until initWidget runs, and it stays null if the SDK factory returns none.
     */
    private IDPWidget idpWidget = null;
    /**
     * Set only after the widget fragment is committed, so a failed build leaves it false and a
     * later start event can try again.
     */
    private boolean isInited = false;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_dps;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
    }

    private void initToolbar() {
        tvTitle.setText("短剧");
        tvBack.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        contentLayout.loadingView(new LoadingView(getContext()));
        contentLayout.emptyView(new EmptyView(getContext()));
        // If the SDK has not started yet, nothing is built here and onDPStart does the work later.
        if (DPSdk.isStartSuccess()) {
            init();
        }
    }

    /**
     * The SDK may report its start after this page was built; a successful start builds the
     * widget then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDPStart(DPStartEvent event) {
        if (event.isSuccess()) {
            init();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void init() {
        // Guards against the initView and onDPStart paths both building the widget, for example
        // when a start event arrives after the widget is already in place.
        if (isInited) {
            return;
        }
        initWidget();
        if (null != idpWidget) {
            // fl_container is in this fragment's view, so its child manager holds the widget;
            // the replace drops whatever is in fl_container.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, idpWidget.getFragment()).commit();
            isInited = true;
            contentLayout.showContent();
        }
    }

    private void initWidget() {
        // The home widget is built without a back button or page title, and its item listener only
        // calls the default onItemClick.
        DPWidgetDramaHomeParams homeParam = DPWidgetDramaHomeParams.obtain()
                .showBackBtn(false)// 是否显示返回按钮
                .showPageTitle(false)// 是否显示标题
                .listener(new IDPDramaHomeListener() {
                    @Override
                    public void onItemClick(DPDrama dpDrama, Map<String, Object> map) {
                        super.onItemClick(dpDrama, map);
                    }

                });
        idpWidget = DPSdk.factory().createDramaHome(homeParam);
    }


    @Override
    public PDpsPresent newP() {
        return new PDpsPresent(this);
    }

    public static DpsFragment newInstance() {
        return new DpsFragment();
    }

    public void setEmpty() {
        // Installs a fresh EmptyView before switching to the empty state.
        contentLayout.emptyView(new EmptyView(getContext()));
        contentLayout.showEmpty();
    }

    @Override
    public void onClick(View v) {

    }

}
