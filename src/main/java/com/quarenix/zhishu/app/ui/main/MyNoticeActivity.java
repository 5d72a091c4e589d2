/*
 * Shows a paged list of notices with pull-to-refresh and load-more, and opens a notice's detail
 * screen when a row is tapped. initData builds the views, then the adapter, then shows the loading
 * state and asks the presenter for page 1. The presenter's answer arrives through bindData with
 * the page and its data, or through setEmpty. Swipe, list refresh, load-more and the empty view's
 * button all lead back to getNoticeList with a page number. bindData uses that number to decide
 * whether to replace the rows or append to them.
 */
package com.quarenix.zhishu.app.ui.main;

import android.app.Activity;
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
import com.quarenix.zhishu.app.adapter.MyNoticeAdapter;
import com.quarenix.zhishu.app.model.MyNoticeListResults;
import com.quarenix.zhishu.app.present.MyNoticePresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.CustomLoadMoreFooter;
import com.quarenix.zhishu.app.widget.EmptyView;
import com.quarenix.zhishu.app.widget.LoadingView;

public class MyNoticeActivity extends BaseActivity<MyNoticePresent> {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;

    @BindView(R.id.contentLayout)
    XStateController contentLayout;

    /**
     * Created lazily in initAdapter and then reused, so a repeated initAdapter keeps the rows
     * already loaded.
     */
    private MyNoticeAdapter adapter;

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
        // This layout is shared with the order list, so it must keep the tv_title, swipeLayout,
        // xrecyclerview and contentLayout ids that the binding requires.
        return R.layout.activity_my_order;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must come first because it installs the loading and empty views that
        // showLoading and setEmpty rely on. initAdapter must come before LoadData so a result has
        // an adapter to land in.
        initView();
        initAdapter();
        contentLayout.showLoading();
        LoadData(1);
    }

    private void LoadData(int page)
    {
        getmPresenter().getNoticeList(page);
    }


    private void initView() {
        tvTitle.setText("公告");
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe is handed to the list's own refresh instead of calling the presenter
                // directly.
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
     * page is the page that was requested. Page 1 or lower replaces the rows, and any higher page
     * appends them; for example, page 3 adds its records after those of pages 1 and 2. setPage
     * receives the current page and the total page count from the result. The spinner is stopped
     * in every case, whether the load came from a swipe or not.
     */
    public void bindData(int page, MyNoticeListResults.DataDTO dataDTO)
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
            adapter = new MyNoticeAdapter(this);
        }
        xrecyclerview.verticalLayoutManager(this)
                .setAdapter(adapter);
        // A tap opens the detail screen with the record's notice id, which NoticeDetailActivity
        // reads back from its intent.
        adapter.setRecItemClick(new RecyclerItemCallback<MyNoticeListResults.DataDTO.RecordsDTO, MyNoticeAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MyNoticeListResults.DataDTO.RecordsDTO model, int tag, MyNoticeAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                //查看公告详情
                NoticeDetailActivity.launch(MyNoticeActivity.this, model.getNoticeId());
            }
        });
        xrecyclerview.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1, which makes bindData replace the list instead
                // of appending.
                getmPresenter().getNoticeList(1);
            }

            @Override
            public void onLoadMore(int page) {
                // page is supplied by XRecyclerView and passed on unchanged to the presenter.
                getmPresenter().getNoticeList(page);
            }
        });
        xrecyclerview.loadMoreFooterView(new CustomLoadMoreFooter(this));
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(MyNoticeActivity.class).launch();
    }

    @Override
    public MyNoticePresent newP() {
        return new MyNoticePresent(this);
    }

    /**
     * Used instead of bindData when there is nothing to show. It also stops the swipe spinner,
     * which would otherwise keep running after a pull-to-refresh that found no data.
     */
    public void setEmpty() {
        showAlert("暂无数据");
        contentLayout.showEmpty();
        swipeRefreshLayout.setRefreshing(false);
    }
}
