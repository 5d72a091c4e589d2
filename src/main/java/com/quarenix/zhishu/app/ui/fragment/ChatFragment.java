/*
 * Shows a paged notice list inside a state controller that switches between loading, content,
 * empty and error views. initData sets the toolbar, wires the swipe gesture and loading view,
 * builds the adapter and then requests page 1 from the presenter. bindData, setEmpty and setErro
 * are the public methods that end a load, and each of them stops the swipe spinner. A first page
 * or a refresh replaces the list, while later pages from load-more are appended. Tapping a row
 * opens the notice detail screen for that record's id.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.adapter.MyNoticeAdapter;
import com.quarenix.zhishu.app.model.MyNoticeListResults;
import com.quarenix.zhishu.app.present.PChatPresent;
import com.quarenix.zhishu.app.ui.base.BaseFragment;
import com.quarenix.zhishu.app.ui.main.NoticeDetailActivity;
import com.quarenix.zhishu.app.widget.CustomLoadMoreFooter;
import com.quarenix.zhishu.app.widget.EmptyView;
import com.quarenix.zhishu.app.widget.ErrorView;
import com.quarenix.zhishu.app.widget.LoadingView;

public class ChatFragment extends BaseFragment<PChatPresent> {


    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the rows for the list; initAdapter creates it only when it is still null and otherwise
     * reuses the existing instance.
     */
    MyNoticeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_chat;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        // initView has to run before LoadData because it installs the loading view that LoadData's
        // showLoading displays.
        initView();
        initAdapter();
        LoadData(1);
    }

    private void LoadData(int page) {
        // Only page-1 loads go through here; onLoadMore calls the presenter directly, so the list
        // stays on screen instead of being swapped for the loading view.
        contentLayout.showLoading();
        getP().getNoticeList(page);
    }

    private void initToolbar() {
        tvTitle.setText("公告");
        tvBack.setVisibility(View.INVISIBLE);
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new MyNoticeAdapter(getContext());
        }
        xrecyclerview.verticalLayoutManager(getActivity()).setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<MyNoticeListResults.DataDTO.RecordsDTO, MyNoticeAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MyNoticeListResults.DataDTO.RecordsDTO model, int tag, MyNoticeAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Opens the detail screen keyed by the clicked record's notice id.
                NoticeDetailActivity.launch(getActivity(), model.getNoticeId());
            }
        });
        xrecyclerview.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                LoadData(1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().getNoticeList(page);
            }
        });
        xrecyclerview.loadMoreFooterView(new CustomLoadMoreFooter(getActivity()));
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setCustomCallBack(new EmptyView.CustomCallBack() {
            @Override
            public void onclick(View view) {
                // Tapping the empty view retries from page 1 and shows the loading view again.
                LoadData(1);
            }
        });
        contentLayout.emptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture is routed through the recycler's own refresh, so both refresh
                // paths share the onRefresh listener set in initAdapter.
                xrecyclerview.onRefresh();
            }
        });
        contentLayout.loadingView(new LoadingView(getContext()));
    }

    @Override
    public PChatPresent newP() {
        return new PChatPresent(this);
    }

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    public void setEmpty() {
        contentLayout.showEmpty();
        swipeRefreshLayout.setRefreshing(false);
    }

    public void setErro() {
        // A new ErrorView is installed on every failure before it is shown.
        contentLayout.errorView(new ErrorView(getContext()));
        contentLayout.showError();
        swipeRefreshLayout.setRefreshing(false);
    }

    public void bindData(int page, MyNoticeListResults.DataDTO dataDTO) {

        // Page 1 replaces the adapter's rows, for example after a pull refresh. Page 2 and beyond
        // append, so loading page 3 adds its records after those of pages 1 and 2.
        if (page > 1) {
            adapter.addData(dataDTO.getRecords());
        } else {
            adapter.setData(dataDTO.getRecords());
        }
        // Passes the current page and the response's total page count to the recycler, which uses
        // them for its load-more paging.
        xrecyclerview.setPage(page, dataDTO.getPages());
        contentLayout.showContent();
        // setEmpty and setErro stop the swipe spinner as well.
        swipeRefreshLayout.setRefreshing(false);


    }
}
