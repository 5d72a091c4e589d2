/*
 * Shows a paged list of coin records ("金币记录") for the signed-in user, with pull-to-refresh,
 * load-more and an empty state with a retry. Each page request goes to the presenter with the
 * token stored under "TOKEN" and a page number. Results come back through bindData, or through
 * setEmpty when there is nothing to show. initData must run initView and initAdapter before the
 * first load, because both bindData and the listeners use the adapter and state views they set up.
 */
package com.quarenix.zhishu.app.ui.main;

import android.app.Activity;
import android.os.Bundle;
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
import com.quarenix.zhishu.app.adapter.MyAwardAdapter;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.model.MyAwardResults;
import com.quarenix.zhishu.app.present.MyAwardPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.CustomLoadMoreFooter;
import com.quarenix.zhishu.app.widget.EmptyView;
import com.quarenix.zhishu.app.widget.LoadingView;

public class MyAwardActivity extends BaseActivity<MyAwardPresent> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;

    /**
     * Created once in initAdapter; bindData either replaces or extends its data.
     */
    private MyAwardAdapter adapter;

    @Override
    public MyAwardPresent newP() {
        return new MyAwardPresent(this);
    }

    @OnClick({R.id.tv_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        initAdapter();
        // Shows the loading view installed by initView until bindData or setEmpty switches it
        // away.
        contentLayout.showLoading();
        LoadData(1);
    }

    /**
     * The token is read from preferences on every request, so a token updated elsewhere is used on
     * the next load.
     */
    private void LoadData(int page) {
        getmPresenter().getMyAwardList(AppSetting.Initial(this).getStringPreferences("TOKEN"),page);
    }

    private void initView() {
        tvTitle.setText("金币记录");
        // The swipe gesture goes to the recycler's refresh handling instead of calling the
        // presenter itself, so both refresh entry points share one path.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                xrecyclerview.onRefresh();
            }
        });
        contentLayout.loadingView(new LoadingView(this));
        EmptyView emptyView = new EmptyView(this);
        // Retrying from the empty view reloads page 1 without first switching back to the loading
        // view.
        emptyView.setCustomCallBack(new EmptyView.CustomCallBack() {
            @Override
            public void onclick(View v) {
                LoadData(1);
            }
        });
        contentLayout.emptyView(emptyView);
    }

    /**
     * Page 1 replaces the list and any higher page appends to it. For example, page 2 adds its
     * records after those of page 1.
     */
    public void bindData(int page, MyAwardResults.DataDTO data) {
        if (page > 1) {
            adapter.addData(data.getRecords());
        } else {
            adapter.setData(data.getRecords());
        }
        // Gives the recycler the current page and the total page count, e.g. (3, 3) tells it the
        // last page is loaded.
        xrecyclerview.setPage(page, data.getPages());
        contentLayout.showContent();
        // Stops the pull-to-refresh spinner, which would otherwise keep spinning after a
        // swipe-triggered load.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The null check makes repeat calls reuse the existing adapter instead of losing its data.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new MyAwardAdapter(this);
        }
        xrecyclerview.verticalLayoutManager(this).setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<MyAwardResults.DataDTO.RecordsDTO, MyAwardAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MyAwardResults.DataDTO.RecordsDTO model, int tag, MyAwardAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
            }
        });

        // A refresh always asks for page 1, and load-more passes on the page number the recycler
        // supplies.
        xrecyclerview.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getmPresenter().getMyAwardList(AppSetting.Initial(MyAwardActivity.this).getStringPreferences("TOKEN"),1);
            }

            @Override
            public void onLoadMore(int page) {
                getmPresenter().getMyAwardList(AppSetting.Initial(MyAwardActivity.this).getStringPreferences("TOKEN"),page);
            }
        });
        xrecyclerview.loadMoreFooterView(new CustomLoadMoreFooter(this));
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MyAwardActivity.class)
                .launch();
    }

    /**
     * Empty results show the "暂无数据" alert, switch to the empty view (whose retry reloads page 1)
     * and stop the refresh spinner.
     */
    public void setEmpty() {
        showAlert("暂无数据");
        contentLayout.showEmpty();
        swipeRefreshLayout.setRefreshing(false);
    }
}
