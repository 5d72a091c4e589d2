/*
 * Shows one product: the presenter's data fills the image banner, prices, shipping, sales counts
 * and collect toggle, and a WebView loads the long description as an HTML page by product ID.
 * initData starts both loads together behind the loading view. bindGoodInfo fills the fields and
 * switches to content. The WebView's progress callback also switches to content at 100 percent,
 * unless showEmpty has already set the empty flag. bindGoodInfo also fills goodStock, which gates
 * the buy button. Collect toggles go back through the presenter, which later calls setCollect to
 * report the result.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.droidlover.xstatecontroller.XStateController;

import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.log.XLog;
import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.ScreenUtils;
import com.quarenix.zhishu.app.model.GoodInfoResult;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.present.GoodsDetailPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.EmptyView;
import com.quarenix.zhishu.app.widget.LoadingView;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import me.leefeng.promptlibrary.PromptDialog;

/*
 **商品详情
 */
public class GoodDetailActivity extends BaseActivity<GoodsDetailPresent> {

    /**
     * Square image carousel; it is started in onStart and onResume and paused in onPause, so it
     * does not keep cycling while the screen is in the background.
     */
    @BindView(R.id.iv_goods_image)
    MZBannerView ivGoodImage;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_good_badge)
    TextView tvGoodOBadge;
    @BindView(R.id.tv_good_oprice)
    TextView tvGoodOPrice;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_good_yunfei)
    TextView tvGoodYunfei;
    @BindView(R.id.tv_good_desc)
    TextView tvGoodDesc;
    @BindView(R.id.scrollview_good_detail)
    ScrollView svGoodDetail;
    /**
     * Collect toggle; setCollect reads its checked state to pick the message it shows.
     */
    @BindView(R.id.iv_collect)
    CheckBox ivCollect;

    @BindView(R.id.tv_good_sold)
    TextView tvGoodSold;
    @BindView(R.id.web_good_detail)
    WebView webGoodDetail;
    /**
     * Switches the whole page between the loading, empty, error and content views.
     */
    @BindView(R.id.xs_statecontroller)
    XStateController contentLayout;


    /**
     * Created in initData and closed through disDialog, which checks it for null first.
     */
    private PromptDialog promptDialog;
    private String goodId;
    /**
     * Stays 0 until bindGoodInfo runs, so a buy tap before the info arrives shows the stock alert
     * with 0.
     */
    private int goodStock;
    private String token;
    /**
     * Set by showEmpty so that a later web page completion does not replace the empty view with
     * content.
     */
    private boolean empty=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_goods_detail;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        // Extra put by launch; the same ID is used for the info request, the collect requests and
        // the detail page URL.
        goodId=getIntent().getStringExtra("goodId");
        contentLayout.loadingView(new LoadingView(this));
        contentLayout.emptyView(new EmptyView(this));
        // The saved login token is sent with the info request and with each collect change.
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");
        // The info request and the web page load run at the same time after this; either
        // completion can switch to content, through bindGoodInfo or onProgressChanged.
        contentLayout.showLoading();
        getP().getGoodInfo( token,goodId);
        bindGoodDetail(goodId);
    }

    @Optional
    @OnClick({R.id.iv_back, R.id.bt_good_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.bt_good_buy://立即购买
                // An order can start only with positive stock; zero or negative stock shows the
                // count instead, e.g. stock 0 shows an alert ending in 0.
                if(goodStock>0)
                SubmitOrderActivity.launch(this,goodId);
                else showAlert("当前库存："+goodStock);
                break;
            default:
                break;
        }
    }


    /**
     * Opens this screen with the product ID as the goodId extra that initData reads.
     */
    public static void launch(Activity activity,String goodId) {
        Router.newIntent(activity).to(GoodDetailActivity.class).putString("goodId",goodId).launch();
    }


    @Override
    public boolean isSwipe() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started here as well as in onStart, so the carousel runs again after onPause.
        ivGoodImage.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        ivGoodImage.pause();

    }

    @Override
    public void onStart() {
        super.onStart();
        ivGoodImage.start();
    }

    @Override
    public GoodsDetailPresent newP() {
        return new GoodsDetailPresent(this);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown runs.
        webGoodDetail.destroy();
        super.onDestroy();

    }

    public void disDialog() {
        if (promptDialog != null)
            promptDialog.dismiss();
    }

    public void showEmpty() {
        // Recorded so onProgressChanged leaves the empty view in place when the web page finishes
        // later.
        empty=true;
        contentLayout.showEmpty();
    }


    /*
   **绑定商品信息
    */
    public void bindGoodInfo(GoodInfoResult.DataDTO data) {
        // Makes the banner a square as wide as the screen, e.g. a 1080 px wide screen gives a 1080
        // x 1080 banner.
        ViewGroup.LayoutParams layoutParams = ivGoodImage.getLayoutParams();

        layoutParams.width = ScreenUtils.getScreenWidth(context);
        layoutParams.height = ScreenUtils.getScreenWidth(context);
        ivGoodImage.setLayoutParams(layoutParams);

        //BannerView点击监听
        ivGoodImage.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
            }
        });

        /*判断是否为标签商品*/
        if (data.getIsBadgeBuy() != null) {
            // The badge shows only when isBadgeBuy is 1; a null value leaves its visibility as the
            // layout set it.
            tvGoodOBadge.setVisibility(data.getIsBadgeBuy() == 1 ? View.VISIBLE : View.GONE);
            tvGoodOBadge.setText("金币抵扣");
        }
        ivGoodImage.setIndicatorVisible(true);
        /*判断是否收藏*/
        if (data.getIsCollect() != null) {
            // A null collect flag leaves the checkbox in its layout default state.
            ivCollect.setChecked(data.getIsCollect() == 1 ? true : false);
        }
        // The listener is attached after the initial setChecked, so restoring the saved state
        // sends no collect request. Each later toggle sends the inverse of the new checked state
        // as the third argument.
        ivCollect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getmPresenter().collect(token, goodId, !isChecked);

            }
        });
        // One page per image URL; each holder inflates banner_item and sizes its image to the same
        // screen-width square as the banner.
        ivGoodImage.setPages(data.getGoodImages(), new MZHolderCreator<MZViewHolder<String>>() {
            private ImageView mImageView;

            @Override
            public MZViewHolder<String> createViewHolder() {
                return new MZViewHolder<String>() {
                    @Override
                    public View createView(Context context) {
                        // 返回页面布局
                        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
                        mImageView = view.findViewById(R.id.banner_image);
                        /*图片宽高均设为屏幕宽度*/
                        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
//                        视图的宽度和高度表示为固定数量的像素
                        layoutParams.width = ScreenUtils.getScreenWidth(context);
                        layoutParams.height = ScreenUtils.getScreenWidth(context);
                        mImageView.setLayoutParams(layoutParams);
                        return view;
                    }

                    @Override
                    public void onBind(Context context, int position, String imageUrl) {
                        // Shows the placeholder until the image arrives; FIT_XY stretches the
                        // image to the square.
                        ILFactory.getLoader().loadNet(mImageView, imageUrl, new ILoader.Options(R.mipmap.placeholder).scaleType(ImageView.ScaleType.FIT_XY));
                    }
                };
            }
        });
        ivGoodImage.start();
        // Kept for the buy-button check in onViewClicked.
        goodStock=data.getGoodStock();
        /*商品售价*/
        tvGoodPrice.setText("￥"+new DecimalFormat("0.00").format(data.getGoodSellPrice()));
        // A null isBadgeBuy counts as not a badge product. For badge products the price shown is
        // the sell price minus deduction number times discount price, worked out in BigDecimal.
        // For example, sell 99.00, deduction 2 and discount 10.00 gives ￥79.00. Other products
        // show the sell price as is, and both are formatted to two decimals.
        if(Integer.valueOf(1).equals(data.getIsBadgeBuy())){
            tvGoodPrice.setText("￥"+new DecimalFormat("0.00").format(data.getGoodSellPrice()));
            BigDecimal sellPrice=new BigDecimal(data.getGoodSellPrice());
            BigDecimal deduction=new BigDecimal(data.getBadgeDeductionNumber()*data.getBadgeDiscountPrice());
            tvGoodPrice.setText("￥"+new DecimalFormat("0.00").format(sellPrice.subtract(deduction).doubleValue()));
        }else{
            tvGoodPrice.setText("￥"+new DecimalFormat("0.00").format(data.getGoodSellPrice()));
        }
        tvGoodOPrice.setText("零售价：￥"+new DecimalFormat("0.00").format(data.getGoodPrice()));
        // Draws the retail price with a line through it.
        tvGoodOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvGoodTitle.setText(data.getGoodTitle());
        // Shows the shipping fee to two decimals, followed by the product origin after a slash.
        tvGoodYunfei.setText("快递费："+new DecimalFormat("0.00").format(data.getExpressFee())+"/"+data.getGoodOrigin());
        tvGoodSold.setText("月销量："+data.getSellNumber()+"/浏览量："+data.getBrowseNumber());
        tvGoodDesc.setText(data.getGoodDesc());

        // Replaces the loading view with the filled fields.
        contentLayout.showContent();
    }

    /*
   **绑定商品详情
    */
    public void bindGoodDetail(String goodId) {
        // Turns on JavaScript and DOM storage, fits the page to the screen width through wide
        // viewport and overview mode, and turns zoom off.
        WebSettings webSettings = webGoodDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // Network images are blocked here and unblocked again below before loadUrl, so the page
        // loads with its images.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The later SINGLE_COLUMN setting is the one left in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // This client and the plain chrome client below are replaced by the ones set after
        // loadUrl.
        webGoodDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webGoodDetail.setWebChromeClient(new WebChromeClient());

        //webview设置
        webGoodDetail.getSettings().setBlockNetworkImage(false);//解决图片不显示
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Cookies, third-party ones included, are accepted for this WebView before the page loads.
        cookieManager.setAcceptThirdPartyCookies(webGoodDetail, true);
        // The page URL is the API base URL plus a path ending in the product ID, e.g. ID 42 gives
        // <base>good/info/goodDetailBodyPage/42.
        webGoodDetail.loadUrl(Api.getApiBaseUrl() + "good/info/goodDetailBodyPage/" + goodId);
        webGoodDetail.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAG", "shouldOverrideUrlLoading: " + url);
                // jsbridge URLs return false so the WebView handles them itself.
                if (url.contains("jsbridge://")) {
                    return false;
                }
                try {
                    // This app scheme goes to the system as an ACTION_VIEW intent and is not
                    // loaded in the page. If starting the activity throws, e.g. because no app
                    // handles it, returning false lets the WebView try the URL.
                    if (url.startsWith("baidumap://")) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {

                    return false;

                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Any load error switches the whole screen to the error view, even when the
                // product info is already showing.
                contentLayout.showError();
            }
        });
        // Logs each JavaScript dialog; alerts get a native dialog, while confirms and prompts keep
        // the default handling.
        webGoodDetail.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                super.openFileChooser(uploadFile, acceptType, capture);

            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                XLog.e("onJsAlert:url=" + url);
                XLog.e("onJsAlert:msg=" + message);
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton("确定", null);
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        XLog.e("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                        // Consuming every key, together with setCancelable(false), leaves the OK
                        // button as the way to close the dialog.
                        return true;
                    }
                });
                // 禁止响应按back键的事件
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                // The JavaScript result is confirmed at once, so the page goes on without waiting
                // for the dialog to close.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       JsResult result) {
                XLog.e("onJsConfirm:url=" + url);
                XLog.e("onJsConfirm:msg=" + message);
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, JsPromptResult result) {
                XLog.e("onJsPrompt:url=" + url);
                XLog.e("onJsPrompt:msg=" + message);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                XLog.e("GoodDetail 进度 ===" + newProgress);
                // At 100 percent the content view is shown, unless showEmpty has marked the
                // product empty.
                if (newProgress == 100) {

                    if(!empty)
                    contentLayout.showContent();
                    // Posted so the scroll to the top runs after the loaded page has been laid
                    // out.
                    svGoodDetail.post(new Runnable() {
                        @Override
                        public void run() {
                            svGoodDetail.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });

    }

    public  void setCollect(){
        // Called after a collect request; the message follows the checkbox's current checked
        // state.
        showAlert(ivCollect.isChecked()?"收藏成功":"已取消收藏");
    }

}
