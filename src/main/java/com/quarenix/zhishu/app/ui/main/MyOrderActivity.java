/*
 * Lists the user's orders for one status, page by page, with pull-to-refresh and load-more, and
 * opens an order's detail when a row is tapped. The status comes from the launching intent, and
 * the token is read from stored preferences. Every call to the presenter's getMyOrderList carries
 * the token, a page number and that status. initData sets up the views, then the adapter, then
 * shows loading and requests page 1. Replies come back through bindData or setEmpty, and bindData
 * replaces rows for page 1 and appends them for later pages.
 */
package com.quarenix.zhishu.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.adapter.MyOrderAdapter;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.model.MyOrderListResults;
import com.quarenix.zhishu.app.present.MyOrderPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.CustomLoadMoreFooter;
import com.quarenix.zhishu.app.widget.EmptyView;
import com.quarenix.zhishu.app.widget.LoadingView;

public class MyOrderActivity extends BaseActivity<MyOrderPresent> {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;

    @BindView(R.id.contentLayout)
    XStateController contentLayout;

    private MyOrderAdapter adapter;
    /**
     * The status filter is read in initView and defaults to -1 when the launcher supplied none.
     * Each request reuses it, so initView must run before the first LoadData.
     */
    private int orderStatus;

    @OnClick({
            R.id.tv_back
    })
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }



    @Override
    public int getLayoutId() {
        // This is the same layout the notice list uses, so both screens depend on the same four
        // view ids.
        return R.layout.activity_my_order;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The order matters: initView sets orderStatus and the loading and empty views, and
        // initAdapter sets up the list before LoadData(1) sends the request.
        initView();
        initAdapter();
        contentLayout.showLoading();
        LoadData(1);
    }

    private void LoadData(int page)
    {
        // The token is read from preferences on every request rather than cached, so a token saved
        // later is picked up on the next page or refresh.
        getmPresenter().getMyOrderList(AppSetting.Initial(this).getStringPreferences("TOKEN"), page, orderStatus);
    }

    private void initView() {
        Intent intent = getIntent();
        // The key "orderStatus" must match the one launch writes. If it is missing, -1 is what
        // gets sent.
        orderStatus = intent.getIntExtra("orderStatus", -1);

        tvTitle.setText("我的任务列表");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                xrecyclerview.onRefresh();
            }
        });
        //加载中页面
        LoadingView loadingView = new LoadingView(this);
        contentLayout.loadingView(loadingView);

        //空布局页面
        EmptyView emptyView = new EmptyView(this);
        emptyView.setCustomCallBack(new EmptyView.CustomCallBack() {
            @Override
            public void onclick(View view) {
                //点击空布局的按钮回调
                LoadData(1);
            }
        });
        contentLayout.emptyView(emptyView);
    }

    /**
     * Page 1 or lower replaces the adapter's rows, and later pages are appended; for example, page
     * 2 of 5 adds its records and tells the list that 5 pages exist. The content view is shown and
     * the swipe spinner is stopped after either branch.
     */
    public void bindData(int page, MyOrderListResults.DataDTO dataDTO)
    {
        if (page > 1)
        {
            adapter.addData(dataDTO.getRecords());
        }else
        {
            adapter.setData(dataDTO.getRecords());
        }
        xrecyclerview.setPage(page, dataDTO.getPages());
        contentLayout.showContent();
        swipeRefreshLayout.setRefreshing(false);
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new MyOrderAdapter(this);
        }
        xrecyclerview.verticalLayoutManager(this)
                .setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<MyOrderListResults.DataDTO.RecordsDTO, MyOrderAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MyOrderListResults.DataDTO.RecordsDTO model, int tag, MyOrderAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                //查看订单详情
                OrderDetailActivity.launch(MyOrderActivity.this, model.getOrderId());
            }
        });
        xrecyclerview.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with the current status and a freshly read token.
                getmPresenter().getMyOrderList(AppSetting.Initial(MyOrderActivity.this).getStringPreferences("TOKEN"), 1, orderStatus);
            }

            @Override
            public void onLoadMore(int page) {
                // page comes from XRecyclerView, while the status stays as it was read from the
                // intent.
                getmPresenter().getMyOrderList(AppSetting.Initial(MyOrderActivity.this).getStringPreferences("TOKEN"), page, orderStatus);
            }
        });
        xrecyclerview.loadMoreFooterView(new CustomLoadMoreFooter(this));
    }

    /**
     * orderStatus is stored in the intent under "orderStatus", the key that initView reads back.
     */
    public static void launch(Activity activity, int orderStatus) {
        Router.newIntent(activity).to(MyOrderActivity.class).putInt("orderStatus", orderStatus).launch();
    }

    @Override
    public MyOrderPresent newP() {
        return new MyOrderPresent(this);
    }

    /**
     * Called when the result has no rows. It shows the empty view, whose button retries page 1,
     * and stops the swipe spinner.
     */
    public void setEmpty() {
        showAlert("暂无数据");
        contentLayout.showEmpty();
        swipeRefreshLayout.setRefreshing(false);
    }
}
