/*
 * Edits one shipping address. A blank or absent addressId extra means a new recipient; otherwise
 * the screen loads that address and later updates it. initData picks the mode and reads the stored
 * token. onViewClicked checks the form and hands a field map to the presenter, and the region
 * picker writes its choice into tvAddProvince, whose text is then sent as the province. The screen
 * finishes with result 201 on back or cancel and with 200 once a save is confirmed, so the opener
 * using request code 112 can tell whether to reload.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.AddressResults;
import com.quarenix.zhishu.app.present.AddressPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;

import java.util.HashMap;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class AddressActivity extends BaseActivity<AddressPresent> {
    EditText eAddName;
    EditText eAddMobile;
    EditText eAddDetail;
    TextView tvAddProvince;
    CheckBox cbSetDefault;
    FrameLayout frameLayout;
    TextView tvTitle;
    private PromptDialog promptDialog;
    private AddressSelector selector;
    private BottomDialog bottomDialog;
    private String token;
    /**
     * Empty or null means add mode; any other value is also put into the update map as addressId.
     */
    private String addressId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_add_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        promptDialog = new PromptDialog(this);
        //获取传入的收件地址ID参数，
        addressId = getIntent().getStringExtra("addressId");
        tvTitle.setText(Tools.isEmpty(addressId) ? "新增收件人" : "编辑收件人");
        // Read once here and passed to each presenter call this screen makes.
        token = AppSetting.Initial(this).getStringPreferences("TOKEN");

        selector = new AddressSelector(this);

        // Only edit mode requests the existing address, so a new address starts from the layout's
        // default texts.
        if (Tools.notEmpty(addressId)) {
            getmPresenter().getAddressById(token, addressId);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.bt_add_cancel:
                // 201 tells the list screen nothing changed, so it does not reload.
                setResult(201);
                finish();
                break;
            case R.id.bt_add_save:
                // The checks run in this order and stop at the first failure, so a tap shows at
                // most one alert.
                if (Tools.isEmpty(eAddName.getText().toString())) {
                    showAlert("请输入收货姓名");
                    return;
                }
                // The placeholder text means no region has been picked yet; the label stays in the
                // agency color until onAddressSelected sets it back to grey.
                if (tvAddProvince.getText().toString().equals("省、市、区、乡镇/街道")) {
                    showAlert("请选择省、市、区");
                    tvAddProvince.setTextColor(getResources().getColor(R.color.agency));
                    return;
                }
                if (Tools.isEmpty(eAddMobile.getText().toString())) {
                    showAlert("请输入手机号");
                    return;
                }
                if (!Tools.checkMobileNumber(eAddMobile.getText().toString())) {
                    showAlert("手机号格式不对");
                    return;
                }
                // At least three characters are required, so "ab" is rejected just like an empty
                // field.
                if (Tools.isEmpty(eAddDetail.getText().toString()) || eAddDetail.getText().length() < 3) {
                    showAlert("请输入详细地址");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("contacts", eAddName.getText().toString());
                map.put("mobile", eAddMobile.getText().toString());
                // The label text itself is sent, for example the four picked area names joined by
                // single spaces.
                map.put("province", tvAddProvince.getText().toString());
                map.put("detailed", eAddDetail.getText().toString());
                // The checkbox becomes "1" or "0", which matches the == 1 test in setAddressInfo.
                map.put("isDefault", cbSetDefault.isChecked() ? "1" : "0");
                //以addressId区分是 更新 还是 保存操作
                if (Tools.notEmpty(addressId)) {
                    //更新地址
                    map.put("addressId", addressId);
                    getmPresenter().updateAddress(token, map);
                } else {
                    //保存新增地址
                    if (Tools.isFastClick()) {
                        // Only the add path is throttled; when isFastClick reports true, no
                        // request is sent and just this alert appears.
                        showAlert("点击速度过快，请休息一会");
                    } else {
                        getmPresenter().saveAddress(token, map);
                    }
                }
                break;
            case R.id.tv_add_province:
                // The loading prompt is shown before either branch, so each branch has to dismiss
                // it.
                promptDialog.showLoading("加载中");
                //再次点击时收起已展开的地址选择器
                if (frameLayout.getChildCount() > 0) {
                    frameLayout.removeAllViews();
                    promptDialog.dismiss();
                    return;
                }
                showAddressPicker();
                break;
        }
    }

    /**
     * Reuses the one selector built in initData and replaces its listener on every call. Its view
     * is embedded in frameLayout, and a child in frameLayout is how the province click tells that
     * the picker is open.
     */
    private void showAddressPicker() {
        bottomDialog = new BottomDialog(AddressActivity.this);
        selector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province1, City city, County county, Street street) {
                // Removing the view closes the picker, so the next province click opens it again
                // instead of closing it.
                frameLayout.removeAllViews();
                tvAddProvince.setTextColor(Color.parseColor("#808080"));
                tvAddProvince.setText(
                        province1.getAreaName() + " " +
                                city.getAreaName() + " " +
                                county.getAreaName() + " " +
                                street.getAreaName()
                );
            }
        });
        showKeyboard(false);
        frameLayout.addView(selector.getView());
        promptDialog.dismiss();
    }

    /**
     * Opens the editor for a result with request code 112; pass an empty addressId to add, or an
     * existing id to edit.
     */
    public static void launch(Activity mActivity, String addressId) {
        Router.newIntent(mActivity)
                .to(AddressActivity.class)
                .requestCode(112)
                .putString("addressId", addressId)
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
    public AddressPresent newP() {
        return new AddressPresent(this);
    }

    @Override        //销毁之前调用
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showEmpty() {

    }

    /**
     * Null-checked so it can run even before initData has created the dialog.
     */
    public void disDialog() {
        if (promptDialog != null) promptDialog.dismiss();
    }

    //编辑完成之后的回调
    public void saveSuccess(boolean isAdd){
        //成功后，手动点击确认，返回上一页面
        promptDialog.showWarnAlert(isAdd ? "地址添加成功" : "地址更新成功", new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                // 200 makes the list screen reload from its first page.
                setResult(200);
                finish();
            }
        }));
    }

    /**
     * A fetched isDefault of 1 checks the box and any other value leaves it unchecked. Setting the
     * province text replaces the placeholder, so the region check on save passes.
     */
    public void setAddressInfo(AddressResults.DataDTO dataDTO){
        //设置地址信息
        eAddName.setText(dataDTO.getContacts());
        eAddMobile.setText(dataDTO.getMobile());
        tvAddProvince.setText(dataDTO.getProvince());
        eAddDetail.setText(dataDTO.getDetailed());
        cbSetDefault.setChecked(dataDTO.getIsDefault() == 1);
    }
}
