/*
 * Shows shipping details and the tracking trace for one order. initData reads the order id and the
 * saved token, sets up the list, then sends two independent queries. The order result is bound by
 * bindOrderDetail into the carrier, tracking number and ship time rows, and the express result by
 * bindOrderExpressDetail into the trace list. Nothing here fixes which result arrives first, and
 * each bind method touches only its own views.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.droidlover.xdroidmvp.router.Router;
import com.google.gson.Gson;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.adapter.LogisticsAdapter;
import com.quarenix.zhishu.app.kit.AppKit;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.model.QueryOrderExpressDetailResults;
import com.quarenix.zhishu.app.model.QueryOrderExpressResults;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.present.ShopExpressPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.TextViewWithPrice;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptDialog;

public class ShopExpressActivity extends BaseActivity<ShopExpressPresent> {
  TextView tvTitle;
  RecyclerView rvLogistics;
  TextViewWithPrice tvExpressBrand;
  TextViewWithPrice tvExpressOrderNo;
  TextViewWithPrice tvExpressTime;
  private LogisticsAdapter adapter;
  private PromptDialog promptDialog;
  private String token;
  private String orderId;
  /**
   * Taken from the first goods entry of the order in bindOrderDetail.
   */
  private String goodId;

  @Override
  public int getLayoutId() {
    return R.layout.activity_shop_express;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    promptDialog = new PromptDialog(this);
    orderId = getIntent().getStringExtra("orderId");
    token = AppSetting.Initial(this).getStringPreferences("TOKEN");
    tvTitle.setText("查看物流");

    // The adapter must be attached before the express query is sent, because
    // bindOrderExpressDetail writes straight into it.
    initAdapter();

    getmPresenter().queryOrderDetail(token, orderId);
    getmPresenter().queryOrderExpress(token, orderId);
  }

  private void initAdapter() {
    // If this runs again, the existing adapter is reused, so its earlier data is kept.
    if(adapter == null){
      adapter = new LogisticsAdapter(this);
    }
    rvLogistics.setLayoutManager(new LinearLayoutManager(this));
    rvLogistics.setFocusable(false);
    // With nested scrolling and focus off, the list neither joins nested scrolling with an
    // enclosing scroll parent nor takes focus.
    rvLogistics.setNestedScrollingEnabled(false);
    rvLogistics.setHasFixedSize(true);
    rvLogistics.setAdapter(adapter);
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
      default:
        break;
    }
  }

  public static void launch(Activity activity, String orderId) {
    Router.newIntent(activity)
        .to(ShopExpressActivity.class)
        .putString("orderId", orderId)
        .launch();
  }

  @Override
  public ShopExpressPresent newP() {
    return new ShopExpressPresent(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  public void disDialog() {
    if (promptDialog != null) {
      promptDialog.dismiss();
    }
  }

  public void bindOrderDetail(QueryOrderResults result) {
    // Expects at least one goods entry; an empty list makes get(0) throw before any row is filled.
    goodId = result.getData().getGoods().get(0).getGoodId();

    tvExpressBrand.setTextTitle("物流公司");tvExpressBrand.setItemInfo(result.getData().getExpressBrand(),false, false);
    tvExpressOrderNo.setTextTitle("物流单号");tvExpressOrderNo.setItemInfo(result.getData().getExpressOrderNo(),true, true);
    tvExpressTime.setTextTitle("发货时间");tvExpressTime.setItemInfo(result.getData().getShipmentTime(),false, false);
    // The copy action ignores the callback's content argument and copies the row's getStatusText()
    // value.
    tvExpressOrderNo.setOnClicksListener(new TextViewWithPrice.OnClicksListener() {
      @Override
      public void OnClicks(String content) {
        showAlert("复制成功");
        AppKit.copyToClipBoard(context, tvExpressOrderNo.getStatusText());
      }
    });

  }


  public void bindOrderExpressDetail(QueryOrderExpressResults result) {
    ArrayList logisticsTraceDetails = new ArrayList<>();
    // When data or its logistics info is missing, an empty list is set, which clears any earlier
    // trace.
    if (result.getData() != null && !TextUtils.isEmpty(result.getData().getLogisticsInfo())) {
      // logisticsInfo arrives as a JSON string inside the response and is parsed with Gson into
      // LogisticsInfoDTO. Its trace entries are then copied one by one into the new list in their
      // original order.
      QueryOrderExpressDetailResults.LogisticsInfoDTO logisticsInfo = new Gson().fromJson(result.getData().getLogisticsInfo(), QueryOrderExpressDetailResults.LogisticsInfoDTO.class);
      for (int i = 0; i < logisticsInfo.getLogisticsTraceDetails().size(); i++) {
        logisticsTraceDetails.add(logisticsInfo.getLogisticsTraceDetails().get(i));
      }
    }
    adapter.setData(logisticsTraceDetails);
  }
}
