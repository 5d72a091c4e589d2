/*
 * Shows the goods of one shop category in a two-column list, using the category whose name matches
 * the "title" extra. initData first asks the presenter for all categories. setShopClass then
 * stores the matching id and requests page 1. bindData fills or extends the list with each page
 * that comes back. Refresh, load-more and the keyboard search action all reuse classifyId and
 * keyword, so goods requests only make sense once setShopClass has found a match.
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
import com.quarenix.zhishu.app.model.ShopClassResults;
import com.quarenix.zhishu.app.present.ShopClassPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.CustomLoadMoreFooter;
import com.quarenix.zhishu.app.widget.DelEditText;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class ClassActivity extends BaseActivity<ShopClassPresent> {

    TextView tvBack;
    TextView tvTitle;
    XRecyclerView classRecyclerview;
    DelEditText etSearch;

    /**
     * Starts as an empty string rather than null, so the first goods request sends an empty
     * keyword; the text watcher below overwrites it on every edit.
     */
    private String keyword ="";
    private String title;
    private RecGoodsListAdapter adapter;
    private PromptDialog promptDialog;
    /**
     * Null until setShopClass finds the category, so a refresh or search before then sends a null
     * id.
     */
    private String classifyId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The same string is shown as the header and later compared with category names in
        // setShopClass.
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        promptDialog = new PromptDialog(this);
        initAdapter();
        // The loading dialog stays up until disDialog is called; nothing in this class calls it.
        promptDialog.showLoading("加载中");
        // Loads the category list first; goods are fetched only after setShopClass resolves
        // classifyId.
        getP().getShopClass();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key runs a query; returning true consumes it, while
                // other actions return false and fall through to default handling.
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
        // When the check reports the text as empty, the keyword is reset to "", so the request
        // still goes out with an empty keyword.
        if (Kits.Empty.check(keyword)) {
            keyword = "";
        }
        showKeyboard(false);
        promptDialog.showLoading("加载中");
        // A new search always restarts at page 1, so bindData replaces the list instead of
        // appending.
        getmPresenter().getShopClassGoods(classifyId,1, keyword);
    }

    private void initView() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Tools.hideSoftKeyboard(this);
                finish();
                break;
        }
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new RecGoodsListAdapter(this);
        }
        // Span count 2 puts two items on each row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // The vertical manager set here is replaced by the grid on the next line; the adapter
        // stays attached.
        classRecyclerview.verticalLayoutManager(this).setAdapter(adapter);
        classRecyclerview.setLayoutManager(gridLayoutManager);
        adapter.setRecItemClick(new RecyclerItemCallback<GoodsListResults.DataDTO.RecordsDTO, RecGoodsListAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, GoodsListResults.DataDTO.RecordsDTO model, int tag, RecGoodsListAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);


                // Details open only when user info is stored and the TOKEN preference is
                // non-empty; otherwise a login prompt is shown and nothing is launched.
                if (getUserInfo() != null && !Tools.isEmpty(AppSetting.Initial(ClassActivity.this).getStringPreferences("TOKEN"))) {
                    GoodDetailActivity.launch(ClassActivity.this, model.getGoodId());
                } else {
                    showAlert("请登录后查看");
                }


            }
        });

        classRecyclerview.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 with the current keyword, which the text watcher keeps in
                // step with the box even when search was never pressed.
                getP().getShopClassGoods(classifyId, 1, keyword);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from the list widget, based on the values bindData passed
                // to setPage.
                getP().getShopClassGoods(classifyId, page, keyword);
            }
        });

        classRecyclerview.loadMoreFooterView(new CustomLoadMoreFooter(this));
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    public static void launch(Activity activity,String title) {
        // The title travels as the "title" extra read in initData; it must equal a category name
        // exactly for goods to load.
        Router.newIntent(activity).to(ClassActivity.class).putString("title",title).launch();
    }

    @Override
    public ShopClassPresent newP() {
        return new ShopClassPresent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void disDialog() {
        // The null check covers a call that arrives before initData has created the dialog.
        if (promptDialog!=null){
            promptDialog.dismiss();
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Every keystroke updates keyword, so a later refresh or load-more uses the typed text
            // even if it was never submitted.
            keyword = charSequence.toString();
            XLog.e("KEYWORD = "+keyword);

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    public void showEmpty() {

    }

    public void setShopClass(List<ShopClassResults.DataDTO> data) {

        // Stops at the first category whose name equals title exactly (case-sensitive). Each
        // non-matching entry before it calls showEmpty. If nothing matches, no goods request is
        // made and classifyId stays null.
        for (ShopClassResults.DataDTO dataDTO: data){
            if (dataDTO.getClassifyName().equals(title)){
                classifyId = dataDTO.getClassifyId();
                getP().getShopClassGoods(dataDTO.getClassifyId(),1, keyword);
                break;
            }else {
                showEmpty();
            }
        }

    }

    /**
     * Example: curPage 1 replaces the list with the records; curPage 2 appends them after page 1's
     * items.
     */
    public void bindData(int curPage,GoodsListResults.DataDTO dataDTO) {
        if (curPage>1){
            adapter.addData(dataDTO.getRecords());
        }else {
            adapter.setData(dataDTO.getRecords());
        }

        // Passing the total page count lets the list decide whether to offer further load-more.
        classRecyclerview.setPage(curPage,dataDTO.getPages());
    }
}
