/*
 * Searches goods by keyword and shows the results in the same two-column list layout used for
 * category browsing. Nothing loads on open. The keyboard's search key runs performSearch, which
 * fixes the keyword and asks the presenter for page 1. bindData then replaces or appends results
 * as pages arrive. Refresh and load-more repeat the last submitted keyword, since the text watcher
 * only logs edits.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.adapter.RecGoodsListAdapter;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.GoodsListResults;
import com.quarenix.zhishu.app.present.ShopSearchPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.CustomLoadMoreFooter;
import com.quarenix.zhishu.app.widget.DelEditText;

import me.leefeng.promptlibrary.PromptDialog;

public class ClassSearchActivity extends BaseActivity<ShopSearchPresent> {
    TextView tvBack;
    TextView tvTitle;
    XRecyclerView classRecyclerview;
    DelEditText etSearch;
    private String title;
    private RecGoodsListAdapter adapter;
    private PromptDialog promptDialog;
    /**
     * Stays null until a search runs, so a refresh before that passes a null
     * keyword.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        // Reuses the category screen's layout, so the binding class finds the same ids.
        return R.layout.activity_shop_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only used as header text here; unlike the category screen, it is not matched against
        // anything.
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        promptDialog = new PromptDialog(this);
        // No request is made here, so the list stays empty until the first search.
        initAdapter();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the editor's default handling still runs
                // for them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(textWatcher);
    }

    private void performSearch() {
        keyword = etSearch.getText().toString();
        // Empty input becomes "", so a search with no text still sends a request, with an empty
        // keyword.
        if (Kits.Empty.check(keyword)) {
            keyword = "";
        }
        showKeyboard(false);
        promptDialog.showLoading("加载中");
        // Always page 1, so bindData replaces earlier results instead of appending to them.
        getmPresenter().searchGoood(keyword,1);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Hides the keyboard before closing so it does not stay on screen over the
                // previous activity.
                showKeyboard(false);
                finish();
                break;
        }
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new RecGoodsListAdapter(this);
        }
        // Two columns per row; this grid replaces the vertical manager set on the next line.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        classRecyclerview.verticalLayoutManager(this).setAdapter(adapter);
        classRecyclerview.setLayoutManager(gridLayoutManager);
        adapter.setRecItemClick(new RecyclerItemCallback<GoodsListResults.DataDTO.RecordsDTO, RecGoodsListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GoodsListResults.DataDTO.RecordsDTO model, int tag, RecGoodsListAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Opening details needs both stored user info and a non-empty TOKEN preference;
                // without them a login alert is shown instead.
                if (getUserInfo() != null && !Tools.isEmpty(AppSetting.Initial(ClassSearchActivity.this).getStringPreferences("TOKEN"))) {
                    GoodDetailActivity.launch(ClassSearchActivity.this, model.getGoodId());
                } else {
                    showAlert("请登录后查看");
                }
            }
        });

        classRecyclerview.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 of the last submitted search, not whatever is currently typed.
                getP().searchGoood(keyword, 1);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from the list widget, based on what bindData passed to
                // setPage.
                getP().searchGoood(keyword, page);
            }
        });

        classRecyclerview.loadMoreFooterView(new CustomLoadMoreFooter(this));
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    public static void launch(Activity activity, String title) {
        // The title is the only extra; the search text is entered on this screen.
        Router.newIntent(activity).to(ClassSearchActivity.class).putString("title", title).launch();
    }

    @Override
    public ShopSearchPresent newP() {
        return new ShopSearchPresent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard again in case the screen closes some way other than the back view.
        showKeyboard(false);
    }

    public void disDialog() {
        // Guards against a call made before initData has built the dialog.
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Only a search takes the text as the keyword, so the pages of the search shown go on
            // with the keyword they were asked for.
            XLog.e("KEYWORD = " + charSequence);

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    public void showEmpty() {

    }

    public void bindData(int curPage, GoodsListResults.DataDTO dataDTO) {
        // Example: curPage 1 shows only the new records; curPage 2 adds them below page 1's.
        if (curPage > 1) {
            adapter.addData(dataDTO.getRecords());
        } else {
            adapter.setData(dataDTO.getRecords());
        }

        // Hands the total page count to the list so it can tell whether load-more should continue.
        classRecyclerview.setPage(curPage, dataDTO.getPages());
    }
}
