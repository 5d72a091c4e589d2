/*
 * Lists the user's shipping addresses page by page, and each row can be chosen, set as default,
 * edited or deleted. initData shows the loading state and requests page 1. The adapter's tagged
 * item callback and the recycler's refresh and load-more listeners send requests to the presenter
 * with the stored token, and bindAddressList puts each returned page into the adapter. Adding and
 * editing go through AddressActivity with request code 112, and onActivityResult reloads from page
 * 1 only when that screen returns 200. Choosing a row ends this screen with result 555 and the
 * chosen addressId.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.adapter.AddressListAdapter;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.model.AddressListResults;
import com.quarenix.zhishu.app.present.AddressListPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.CustomLoadMoreFooter;
import com.quarenix.zhishu.app.widget.EmptyView;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * 管理收货地址
 */
public class AddressListActivity extends BaseActivity<AddressListPresent> {
    TextView tvTitle;
    XRecyclerView xRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    XStateController contentLayout;

    private String token;
    private AddressListAdapter adapter;
    private String goodId;
    private PromptDialog promptDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_address_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // bindAddressList and showEmpty are the methods here that replace this loading state.
        contentLayout.showLoading();
        promptDialog = new PromptDialog(this);
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");

        tvTitle.setText("地址管理");
        initAdapter();

        getP().getAddressList(token, 1);
    }

    private void initAdapter() {
        // Pull-to-refresh is handed to xRecyclerView.onRefresh instead of calling the presenter
        // directly.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                xRecyclerView.onRefresh();
            }
        });
        // Created only once, so calling initAdapter again keeps the rows already loaded.
        if (adapter == null) {
            adapter = new AddressListAdapter(this);
        }
        xRecyclerView.verticalLayoutManager(this);
        xRecyclerView.setAdapter(adapter);
        adapter.setRecItemClick(new RecyclerItemCallback<AddressListResults.DataDTO.RecordsDTO, AddressListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, final AddressListResults.DataDTO.RecordsDTO model, int tag, AddressListAdapter.ViewHolder holder) {
                switch (tag) {
                    case AddressListAdapter.TAG_VIEW:
                        // Result 555 with the addressId hands the chosen address back to the
                        // screen that opened this list.
                        setResult(555, new Intent().putExtra("addressId", model.getAddressId()));
                        finish();
                        break;
                    case AddressListAdapter.TAG_DEFAULT:
                        //设置为默认地址
                        getmPresenter().setDefaultAddress(token,model.getAddressId());
                        break;
                    case AddressListAdapter.TAG_EDIT:
                        //编辑地址，跳转到地址编辑页面，带上参数：addressId
                        AddressActivity.launch(AddressListActivity.this,model.getAddressId());
                        break;
                    case AddressListAdapter.TAG_DELETE:
                        //删除地址，请求删除地址的接口，addressId
                        promptDialog.showWarnAlert("删除地址", new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                // Deletion is requested only from the confirm button; cancel just
                                // closes the dialog.
                                getmPresenter().deleteAddress(token,model.getAddressId());
                            }
                        }), new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                if (promptDialog != null) promptDialog.dismiss();
                            }
                        }));
                        break;
                }
            }
        });
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getmPresenter().getAddressList(token, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // page comes from the recycler, for example 2 after page 1 has been bound;
                // bindAddressList then appends those rows instead of replacing them.
                getmPresenter().getAddressList(token, page);
            }
        });
        xRecyclerView.loadMoreFooterView(new CustomLoadMoreFooter(this));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_address_add:
                //新增收货地址页面，传入一个空值
                AddressActivity.launch(this,"");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //接收 添加，编辑 收件地址后返回的状态码 刷新列表
        switch (requestCode) {
            // Only request code 112, the one AddressActivity.launch uses, is handled; other codes
            // go straight to the superclass.
            case 112: {
                switch (resultCode) {
                    case 200:
                        //能走到此处，确保是处理过了
                        XLog.e("地址处理成功，需要刷新页面");
                        //刷新页面
                        refreshData();
                        break;
                    // 201 comes from back or cancel in the editor, so the list is left as it is.
                    // Any other result code is ignored as well.
                    case 201:
                        XLog.e("单纯返回");
                        break;
                }
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the list for a result; picking a row returns 555 with an addressId.
     */
    public static void launch(Activity mActivity) {
        Router.newIntent(mActivity)
                .requestCode(112)
                .to(AddressListActivity.class)
                .launch();
    }

    @Override
    public void onResume() {//Activity获取焦点时调用
        super.onResume();
    }

    @Override
    public void onPause() {//Activity失去焦点时调用
        super.onPause();
    }

    @Override
    public void onStart() {//Activity显示时调用
        super.onStart();
    }

    @Override
    public AddressListPresent newP() {
        return new AddressListPresent(this);
    }

    @Override        //销毁之前调用
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showEmpty() {
        // A new EmptyView is installed on every call before the empty state is shown.
        contentLayout.emptyView(new EmptyView(this));
        contentLayout.showEmpty();
    }

    //填充收件人地址的列表，分页加载
    public void bindAddressList(AddressListResults.DataDTO dataDTO, int page) {
        // Page 1 replaces the rows and later pages append to them. For example, page 1 and then
        // page 2 of pages=3 shows both pages' records, and the current page and the total are
        // passed to the recycler.
        if (page > 1) {
            adapter.addData(dataDTO.getRecords());
        } else {
            adapter.setData(dataDTO.getRecords());
        }
        xRecyclerView.setPage(page, dataDTO.getPages());
        contentLayout.showContent();
        // Stops any pull-to-refresh spinner once a page has been bound.
        swipeRefreshLayout.setRefreshing(false);
    }

    //编辑、添加完成、删除后的收件人列表回调
    public void refreshData(){
        //显示加载框
        contentLayout.showLoading();
        //清空数据
        adapter.clearData();
        //重新获取列表
        getmPresenter().getAddressList(this.token,1);
    }

    /**
     * Null-checked so it can run even before initData has created the dialog.
     */
    public void disDialog() {
        if (promptDialog != null) promptDialog.dismiss();

    }
}
