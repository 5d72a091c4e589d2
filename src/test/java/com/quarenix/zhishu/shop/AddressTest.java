/*
 * Exercises the address list and the add/edit screen end to end, mixing UI taps with direct Api
 * calls that both seed addresses and read back what the server stored. The helpers build the same
 * JSON body the add screen posts, read the list from the server, drive the region picker by
 * position, and tell the default row by the resource its icon was created from. Each test logs in
 * first and reaches the list from the 我的 tab. The asserts show the newest address at row 0 of both
 * the screen list and the server list.
 */
package com.quarenix.zhishu.shop;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.AddressListResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.MainActivity;
import com.quarenix.zhishu.app.ui.shop.AddressActivity;
import com.quarenix.zhishu.app.ui.shop.AddressListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 35 and 36: the address list, adding with the region picker, editing, the default, deleting. */
public class AddressTest extends ShopSteps {

    private static final int LIST = R.id.address_recyclerview;

    /** Saves an address through the app's Api, as the add screen does. */
    static void saved(String contacts, String detailed) {
        // Every key is sent as a string; isDefault is "0", yet when two addresses are saved the
        // server still marks the first as default, as editSetDefaultAndDelete checks.
        Map<String, String> map = new HashMap<>();
        map.put("contacts", contacts);
        map.put("mobile", "13912345678");
        map.put("province", "北京市 北京市 海淀区 中关村街道");
        map.put("detailed", detailed);
        map.put("isDefault", "0");
        // blockingFirst waits for the reply, so the address exists before any screen loads its
        // list.
        Api.getApiService().saveAddress(token(), RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(map))).blockingFirst();
    }

    static List<AddressListResults.DataDTO.RecordsDTO> addresses() {
        return Api.getApiService().getAddressList(token()).blockingFirst().getData().getRecords();
    }

    /** Opens the region picker and takes the first region of each level. */
    static void pickRegion(AddressActivity activity) {
        tap(activity, R.id.tv_add_province);
        // The picker's ListView is found by position, as child 1 of the first child of
        // frameLayout; a change to that layout makes this cast or lookup fail.
        ListView regions = (ListView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.frameLayout)).getChildAt(0)).getChildAt(1);
        // Each click on row 0 picks a region and the list moves to the next level, so four clicks
        // give province, city, district and street, for example 北京市 北京市 东城区 东华门街道.
        for (int level = 0; level < 4; level++) {
            regions.performItemClick(null, 0, 0);
        }
    }

    static boolean isDefault(View row) {
        Drawable icon = ((TextView) row.findViewById(R.id.tv_setdefaultAdd)).getCompoundDrawables()[0];
        // Robolectric records which resource a drawable was inflated from, so the row whose left
        // drawable came from icon_address_select is the default.
        return shadowOf(icon).getCreatedFromResId() == R.mipmap.icon_address_select;
    }

    static AddressListActivity addressList() {
        MainActivity main = mine();
        tap(main, R.id.tv_mine_address);
        return next(main, AddressListActivity.class);
    }

    @Test
    public void addWithRegionPicker() {
        login();
        AddressListActivity list = addressList();
        tap(list, R.id.bt_address_add);
        AddressActivity add = next(list, AddressActivity.class);
        assertEquals("新增收件人", text(add, R.id.tv_title));
        type(add, R.id.e_add_name, "张三");
        type(add, R.id.e_add_mobile, "13912345678");
        pickRegion(add);
        assertEquals("北京市 北京市 东城区 东华门街道", text(add, R.id.tv_add_province));
        type(add, R.id.e_add_detail, "景山前街4号");
        tap(add, R.id.bt_add_save);
        waitUntil("地址添加成功", () -> dialogShows("地址添加成功"));
        tapDialog("确定");
        back(add, list);
        // Going back reloads the list, and the new address appears at row 0.
        waitUntil("the new row", () -> rowText(list, LIST, 0, R.id.tv_address_name).equals("张三"));
        // Province and detail are stored as separate fields and joined here without a separator.
        assertEquals("北京市 北京市 东城区 东华门街道景山前街4号", addresses().get(0).getProvince() + addresses().get(0).getDetailed());
    }

    @Test
    public void editSetDefaultAndDelete() {
        login();
        saved("李四", "学院路1号");
        saved("王五", "海淀街道2号");
        AddressListActivity list = addressList();
        // The list is newest first, so the second saved address is row 0 and the first, the
        // default, is row 1.
        waitUntil("the rows", () -> rowText(list, LIST, 0, R.id.tv_address_name).equals("王五"));
        assertTrue(isDefault(row(list, LIST, 1)));

        row(list, LIST, 0).findViewById(R.id.tv_setdefaultAdd).performClick();
        // The wait also needs row 1's holder to be bound, because row() dereferences the holder
        // and would throw on null.
        waitUntil("王五 shown as the default", () -> list(list, LIST).findViewHolderForAdapterPosition(1) != null
                && isDefault(row(list, LIST, 0)) && !isDefault(row(list, LIST, 1)));
        // The server's order matches the screen: index 0 is now the default and index 1 no longer
        // is.
        assertEquals(1, (int) addresses().get(0).getIsDefault());
        assertEquals(0, (int) addresses().get(1).getIsDefault());

        row(list, LIST, 1).findViewById(R.id.tv_address_edit).performClick();
        AddressActivity edit = next(list, AddressActivity.class);
        assertEquals("编辑收件人", text(edit, R.id.tv_title));
        // The edit screen fetches the stored address, so its fields fill in some time after it
        // opens.
        waitUntil("the stored address", () -> text(edit, R.id.e_add_name).equals("李四"));
        type(edit, R.id.e_add_detail, "学院路9号");
        tap(edit, R.id.bt_add_save);
        waitUntil("地址更新成功", () -> dialogShows("地址更新成功"));
        tapDialog("确定");
        back(edit, list);
        waitUntil("the edited row", () -> rowText(list, LIST, 1, R.id.tv_address_detail).endsWith("学院路9号"));

        // Deleting row 0, the newer address, shows a confirmation dialog before anything is
        // removed.
        row(list, LIST, 0).findViewById(R.id.tv_address_delete).performClick();
        assertTrue(dialogShows("删除地址"));
        tapDialog("确定");
        waitUntil("one address left", () -> addresses().size() == 1);
        // one row and the list's footer
        waitUntil("one row left", () -> list(list, LIST).getAdapter().getItemCount() == 2);
        assertEquals("李四", text(row(list, LIST, 0), R.id.tv_address_name));
    }

    @Test
    public void addRefusesEmptyNameAndMalformedPhone() {
        login();
        AddressListActivity list = addressList();
        tap(list, R.id.bt_address_add);
        AddressActivity add = next(list, AddressActivity.class);
        // The name is left empty to hit the first check; after it is filled, a ten-digit number
        // hits the phone check.
        type(add, R.id.e_add_mobile, "13912345678");
        pickRegion(add);
        type(add, R.id.e_add_detail, "景山前街4号");
        tap(add, R.id.bt_add_save);
        assertEquals("请输入收货姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.e_add_name, "张三");
        type(add, R.id.e_add_mobile, "1391234567");
        tap(add, R.id.bt_add_save);
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
        // Neither refused save reached the server.
        assertTrue(addresses().isEmpty());
    }
}
