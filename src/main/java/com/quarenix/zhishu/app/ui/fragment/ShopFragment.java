/*
 * Shows a drama home widget from DPSdk inside this page. The widget is built at once if the SDK
 * has already started, or later when a DPStartEvent reports success over EventBus. init guards
 * against building the widget twice, swaps its fragment into the container and then shows the
 * content. setEmpty and setErro switch the state controller when PShopPresent reports an empty
 * list or a failed request.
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
import com.quarenix.zhishu.app.model.HomeTaskResults;
import com.quarenix.zhishu.app.present.PShopPresent;
import com.quarenix.zhishu.app.ui.base.BaseFragment;
import com.quarenix.zhishu.app.widget.EmptyView;
import com.quarenix.zhishu.app.widget.ErrorView;
import com.quarenix.zhishu.app.widget.LoadingView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopFragment extends BaseFragment<PShopPresent> implements  View.OnClickListener {

    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private IDPWidget idpWidget = null;
    /**
     * Set only after the widget's fragment is committed, so a failed widget creation leaves later
     * start events free to try again.
     */
    private boolean isInited = false;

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
        // Only the state views are installed here. The content is shown once the widget is
        // attached.
        contentLayout.loadingView(new LoadingView(getContext()));
        contentLayout.emptyView(new EmptyView(getContext()));

        // A later successful start of the SDK builds the widget from onDPStart.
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
        // Both the check in initView and a start event can reach this point. The flag keeps the
        // widget from being added twice.
        if (isInited) {
            return;
        }

        initWidget();
        if (idpWidget != null) {
            // The child fragment manager puts the widget's fragment inside this fragment,
            // replacing whatever is in fl_container.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, idpWidget.getFragment()).commit();
            isInited = true;
            contentLayout.showContent();
        }
    }

    private void initWidget() {
        // The widget's own back button and page title are turned off. initToolbar sets this page's
        // title instead.
        idpWidget = DPSdk.factory().createDramaHome(DPWidgetDramaHomeParams.obtain()
                .showBackBtn(false)
                .showPageTitle(false)
                .listener(new IDPDramaHomeListener() {
                    @Override
                    public void onItemClick(DPDrama pDrama, Map<String, Object> map) {
                        super.onItemClick(pDrama, map);
                    }
                }));
    }

    @Override
    public PShopPresent newP() {
        return new PShopPresent(this);
    }

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    public void setEmpty() {
        // A new EmptyView is installed each time before switching to the empty state.
        contentLayout.emptyView(new EmptyView(getContext()));
        contentLayout.showEmpty();
    }

    public void setErro() {
        contentLayout.errorView(new ErrorView(getContext()));
        contentLayout.showError();
    }

    public void bindData(int page, HomeTaskResults.DataDTO dataDTO) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_shop;
    }

    @Override
    public void onClick(View v) {

    }

}
