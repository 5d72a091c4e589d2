/*
 * Shows one task item and lets the user claim it or go to its order. initData reads the id from
 * the launch intent, sets up the embedded WebView, shows a loading prompt and asks the presenter
 * for the details. bindData fills the text fields, sets the action button from the order status
 * and loads the task body page into the WebView. The button's label doubles as its state:
 * onViewClicked claims the task only while the label holds the claim text, otherwise it opens the
 * order using orderId, which bindData or getSuccess sets.
 */
package com.quarenix.zhishu.app.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.TaskChildDetailResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.present.TaskDetailPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;
import me.leefeng.promptlibrary.PromptDialog;

public class TaskDetailActivity extends BaseActivity<TaskDetailPresent> {

    /**
     * Read from the "TaskChildId" extra that launch puts into the intent; used both for the detail
     * request and for claiming.
     */
    private String taskChildId;

    @BindView(R.id.task_child_title)
    TextView tv_taskChildTitle;
    @BindView(R.id.task_child_subtitle)
    TextView tv_taskChildSubTitle;
    @BindView(R.id.task_applynum)
    TextView task_applynum;
    @BindView(R.id.tv_award)
    TextView tv_award;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.task_get)
    Button bt_getTask;

    @BindView(R.id.web_detail)
    WebView webView;


    /**
     * Relies on the exact substring "领 取", which only the label set at the end of bindData
     * contains. Changing that label turns every click into an order lookup.
     */
    @OnClick({R.id.task_get})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.task_get) {
            if(bt_getTask.getText().toString().contains("领 取")) {
                getmPresenter().getTask(AppSetting.Initial(this).getStringPreferences("TOKEN"), taskChildId);
            }else {
                // orderId stays null until bindData sees an order id or a claim succeeds, so
                // without one the user is only told to use the order detail page.
                if(Tools.notEmpty(orderId)) {
                    OrderDetailActivity.launch(this, orderId);
                }else {
                    showAlert("请进入订单详情页查看");
                }
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        taskChildId = getIntent().getStringExtra("TaskChildId");
        this.tvTitle.setText("任务详情");
        promptDialog = new PromptDialog(this);

        // JavaScript, DOM storage, file access and pop-up windows are enabled for the task body
        // page, and zoom is turned off.
        WebSettings webSettings = this.webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        // Network images stay blocked while the WebView is being set up and are allowed again
        // after the clients are attached.
        webSettings.setBlockNetworkImage(true);

        webSettings.setAllowFileAccess(true);

        webSettings.setSaveFormData(true);

        webSettings.setGeolocationEnabled(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // This second call replaces the NARROW_COLUMNS layout set just above, so SINGLE_COLUMN is
        // the one in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the WebView load every navigation itself instead of handing
                // it to another app.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        webView.getSettings().setBlockNetworkImage(false);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are allowed for this WebView only, through the cookie manager the
        // WebView uses.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // The prompt is shown before the request; disDialog dismisses it.
        promptDialog.showLoading("加载中");
        getmPresenter().getTaskChildDetail(AppSetting.Initial(this).getStringPreferences("TOKEN"), taskChildId);
    }

    /**
     * A separate handler for the back view: it hides the soft keyboard before finishing.
     */
    @OnClick(R.id.tv_back)
    public void OnViewClicked(View view){
        if(view.getId() == R.id.tv_back) {
            showKeyboard(false);
            finish();
        }
    }

    @Override
    public TaskDetailPresent newP() {
        return new TaskDetailPresent(this);
    }

    public static void launch(Activity activity, String listId) {
        Router.newIntent(activity)
                .to(TaskDetailActivity.class)
                .putString("TaskChildId", listId)
                .launch();
    }

    /**
     * Fills the screen from the detail result.
     */
    public void bindData(TaskChildDetailResults.DataDTO data) {
        tv_taskChildTitle.setText(data.getTaskChildTitle());
        tv_taskChildSubTitle.setText(data.getTaskChildSubTitle());
        tv_award.setText("获得金币：" + data.getAwardNumber());
        // A task number of 0 means no upper limit, so the unlimited label is shown instead of 0;
        // otherwise the number is shown before the count already claimed.
        task_applynum.setText("领取上限：" + (data.getTaskNumber() == 0? "不限": data.getTaskNumber()) + "，已领取：" + data.getAlreadyApplyNumber());
        // A non-null order status means the user already holds an order for this task. Status 0 to
        // 3 each get a label that lacks the claim text, so clicks go to the order; any other
        // status leaves the label as it was.
        if(data.getOrderStatus() != null) {
            // A null order id keeps any earlier orderId rather than clearing it.
            if(data.getOrderId() != null) {
                orderId = data.getOrderId();
            }
            switch (data.getOrderStatus()) {
                case 0:
                    bt_getTask.setText("去提交");
                    break;
                case 1:
                    bt_getTask.setText("预审核,去查看");
                    break;
                case 2:
                    bt_getTask.setText("审核失败,去查看");
                    break;
                case 3:
                    bt_getTask.setText("已完成,去查看");
                    break;
            }
        }else {
            // Disabled once the applied count equals a set limit, e.g. limit 5 with 5 applied; a
            // limit of 0 is unlimited.
            bt_getTask.setEnabled(data.getTaskNumber() != 0 && data.getTaskNumber().equals(data.getAlreadyApplyNumber()) ? false : true);
            bt_getTask.setText("领 取（可获得" + data.getAwardNumber() + "金币）");
        }

        boolean isPublish = data.getAlreadyApply();

        // The page path is the API base URL plus the task-body route and this item's id.
        webView.loadUrl(Api.getApiBaseUrl() + "task/child/mobile/taskBodyPage/" + data.getTaskChildId());

    }

    private String orderId;
    /**
     * Switching the label to the submit text makes the next click open the order detail with the
     * orderId returned by the claim.
     */
    public void getSuccess(String orderId) {
        showAlert("任务申领成功,请去订单中心提交截图");
        bt_getTask.setText("去提交");
        this.orderId = orderId;
    }

    /**
     * Created in initData; disDialog checks for null so it is harmless if called before then.
     */
    private PromptDialog promptDialog; // 加载提示框
    // 加载数据成功,一般主要是关闭框框
    public void disDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_detail;
    }

}
