/*
 * Shows a screen for rating one order: it loads the order through ShopRatingPresent, displays its
 * first good, and lets the user set three star grades and a comment before submitting them.
 * initData reads orderId from the launching intent and the token from stored preferences, then
 * asks the presenter for the order detail. bindOrderDetail fills in the good's image and title and
 * records goodId, and for an order already rated it requests that rating, which bindRatingInfo
 * shows read-only. Submitting goes through a confirmation alert and submitRating, and
 * submitSuccess offers a button that closes the screen. One promptDialog is shared by the loading
 * indicators, alerts and disDialog.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.ScreenUtils;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.OrderRatingResults;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.present.ShopRatingPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.StarBarView;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class ShopRatingActivity extends BaseActivity<ShopRatingPresent> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_rating_good_images)
    ImageView ivRatingGoodImages;
    @BindView(R.id.tv_rating_good_title)
    TextView tvRatingGoodTitle;
    @BindView(R.id.sb_rating)
    StarBarView sbRating;
    @BindView(R.id.sb_rating2)
    StarBarView sbRating2;
    @BindView(R.id.sb_rating3)
    StarBarView sbRating3;
    @BindView(R.id.tv_appraiseComment)
    EditText tvComment;

    /**
     * orderId comes from the intent extra set by launch; goodId stays null until bindOrderDetail
     * runs, so a submit made before the order detail arrives sends a null goodId.
     */
    private String orderId;
    private String token;
    private String goodId;
    /**
     * Created in initData and reused for the loading indicators, the confirm prompt and the
     * success prompt; disDialog allows for it being null.
     */
    private PromptDialog promptDialog;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_rating_desc)
    TextView tvRatingDesc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_rating;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        // The loading indicator stays up until something dismisses the dialog, for example
        // disDialog.
        promptDialog.showLoading("加载中");
        orderId = getIntent().getStringExtra("orderId");
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");
        tvTitle.setText("发布评价");
        tvNext.setVisibility(View.VISIBLE);
        tvNext.setText("提交");
        tvNext.setTextColor(getResources().getColor(R.color.price_light));

        // All three bars start at five stars, so a user who touches nothing submits 5 for each
        // grade.
        sbRating.setStar(5);
        sbRating2.setStar(5);
        sbRating3.setStar(5);
        // Only the first bar updates tvRatingDesc; changes to the other two bars leave the text
        // alone.
        sbRating.setOnStarChangeListener(new StarBarView.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Because the mark is compared for equality with whole numbers, only marks of
                // exactly 1 to 5 change the text; a mark such as 2.5 or 0 leaves the previous
                // description in place.
                if (mark == 1.0f) {
                    tvRatingDesc.setText("很差");
                } else if (mark == 2) {
                    tvRatingDesc.setText("差");
                } else if (mark == 3) {
                    tvRatingDesc.setText("一般");
                } else if (mark == 4) {
                    tvRatingDesc.setText("好");
                } else if (mark == 5) {
                    tvRatingDesc.setText("非常好");
                }
            }
        });
        getmPresenter().queryOrderDetail(token, orderId);
    }

    @OnClick({R.id.tv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_next:
                showKeyboard(false);
                // Nothing is sent until the user presses the alert's button; closing the alert any
                // other way submits nothing.
                promptDialog.showWarnAlert("是否提交评价", new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("goodId", goodId);
                        hashMap.put("orderId", orderId);
                        // A comment that Tools.isEmpty judges empty is sent as a fixed default
                        // text instead.
                        hashMap.put("appraiseComment", Tools.isEmpty(tvComment.getText().toString())?"默认评价":tvComment.getText().toString());
                        // The "%.0f" format rounds the float rating half up to a whole number
                        // before it is parsed, so 3.5 becomes "4" and 4.4 becomes "4", and each
                        // grade is sent as an Integer.
                        hashMap.put("appraiseGrade", Integer.parseInt(String.format("%.0f", sbRating.getStarRating())));
                        hashMap.put("attitudeAppraiseGrade", Integer.parseInt(String.format("%.0f", sbRating2.getStarRating())));
                        hashMap.put("logisticsAppraiseGrade",Integer.parseInt(String.format("%.0f", sbRating3.getStarRating())));
                        getmPresenter().submitRating(token, hashMap);
                    }
                }));
                break;
        }
    }

    /**
     * Starts this screen with the order id stored under the "orderId" extra key, the same key
     * initData reads back.
     */
    public static void launch(Activity from, String orderId) {
        Router.newIntent(from).to(ShopRatingActivity.class).putString("orderId", orderId).launch();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public ShopRatingPresent newP() {
        return new ShopRatingPresent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void disDialog() {
        if (promptDialog != null) promptDialog.dismiss();
    }

    public void bindOrderDetail(QueryOrderResults queryOrderResults) {
        ViewGroup.LayoutParams layoutParams = ivRatingGoodImages.getLayoutParams();
        // The image is forced into a square a quarter of the screen width, so a 1080-wide screen
        // gives 270 by 270.
        layoutParams.width = ScreenUtils.getScreenWidth(context) / 4;
        layoutParams.height = ScreenUtils.getScreenWidth(context) / 4;
        ivRatingGoodImages.setLayoutParams(layoutParams);
        // Only the first good in the order is shown and rated; the goods list must hold at least
        // one entry or get(0) throws.
        ILFactory.getLoader().loadNet(ivRatingGoodImages, queryOrderResults.getData().getGoods().get(0).getGoodMainImage(), new ILoader.Options(R.mipmap.placeholder).scaleType(ImageView.ScaleType.FIT_XY));
        tvRatingGoodTitle.setText(queryOrderResults.getData().getGoods().get(0).getGoodTitle());
        goodId = queryOrderResults.getData().getGoods().get(0).getGoodId();
        // an order with status 8 already has a rating, so load it for display
        if (queryOrderResults.getData().getOrderStatus() == 8) {
            promptDialog.showLoading("加载中");
            getmPresenter().queryOrderRating(token, orderId);
        }

    }

    public void submitSuccess() {
        // finish runs only from the alert's button, so the screen stays open until the user
        // acknowledges the success.
        promptDialog.showWarnAlert("评价成功，点击确定返回", new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                finish();
            }
        }));
    }

    /**
     * Fills the three bars and the comment from a saved rating, then locks them by making the bars
     * indicators and disabling the text box, and hides the submit text so the screen becomes
     * view-only with a changed title.
     */
    public void bindRatingInfo(OrderRatingResults orderRatingResults) {
        sbRating.setStarRating(orderRatingResults.getData().getAppraiseGrade());
        sbRating2.setStarRating(orderRatingResults.getData().getAttitudeAppraiseGrade());
        sbRating3.setStarRating(orderRatingResults.getData().getLogisticsAppraiseGrade());
        tvComment.setText(orderRatingResults.getData().getAppraiseComment());
        sbRating.setIsIndicator(true);
        sbRating2.setIsIndicator(true);
        sbRating3.setIsIndicator(true);
        tvComment.setEnabled(false);
        tvNext.setVisibility(View.GONE);
        tvTitle.setText("查看评价");
    }
}
