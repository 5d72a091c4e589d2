/*
 * Buys goods through the real screens, from a good's detail to the order form, the address pick
 * and the payment sheet, and checks the orders the server stores. gatewayPays sets AliPay's test
 * result to paid and keeps posting the payment notify until the server accepts it, so the server
 * records the payment before the app queries the order again. The @After hook sets the result back
 * to unpaid so later tests start unpaid. unpaidOrderDetail builds the shared start of an unpaid
 * order's detail screen, from which the pay-again and refusal paths are driven.
 */
package com.quarenix.zhishu.shop;

import android.os.Looper;

import com.google.gson.Gson;
import com.king.pay.alipay.AliPay;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.AddressListActivity;
import com.quarenix.zhishu.app.ui.shop.GoodDetailActivity;
import com.quarenix.zhishu.app.ui.shop.ShopOrderDetailActivity;
import com.quarenix.zhishu.app.ui.shop.SubmitOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.quarenix.zhishu.shop.AddressTest.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 34 and 38: buy a good from its detail, pick the address, pay; the checks of stock and payment. */
public class BuyTest extends ShopSteps {

    @After
    public void unpaid() {
        // The pay result is static, so a test that set paid would otherwise leak it into the next
        // test.
        AliPay.setPayResultForTest(false);
    }

    static String lastOrderId() {
        // Reads page 1 at 10 per page and takes its first record as the newest order.
        return Api.getApiService().getShopOrderAllList(token(), 1, 10).blockingFirst().getData().getRecords().get(0).getOrderId();
    }

    static QueryOrderResults.DataDTO order(String orderId) {
        return Api.getApiService().queryOrder(token(), orderId).blockingFirst().getData();
    }

    /**
     * The user pays with Alipay: the stand-in will answer paid, and the gateway's notify reaches the server as soon as
     * the app's prepay has (the main looper does not run meanwhile, so the app's re-query comes after it).
     */
    static void gatewayPays(String orderId) throws IOException {
        AliPay.setPayResultForTest(true);
        tapDialog("支付宝支付");
        String reply = "";
        // Posts the notify up to 1000 times, stopping at the first reply with code 0; if none
        // succeeds, the assert fails with the last reply as its message.
        for (int i = 0; i < 1000 && !reply.contains("\"code\":0"); i++) {
            reply = serverCall("pay/notify", "orderNo", orderId, "payChannel", "alipay");
        }
        assertTrue(reply, reply.contains("\"code\":0"));
    }

    static SubmitOrderActivity submitOrder(String keyword) {
        GoodDetailActivity detail = openGood(keyword);
        tap(detail, R.id.bt_good_buy);
        SubmitOrderActivity submit = next(detail, SubmitOrderActivity.class);
        // The good's title and the default address load separately and asynchronously, so the form
        // is ready only when both are filled.
        waitUntil("the good and the default address", () -> text(submit, R.id.tv_submit_good_title).length() > 0
                && !text(submit, R.id.tv_submit_address_detail).isEmpty());
        return submit;
    }

    @Test
    public void buyToAPickedAddressAndPay() throws IOException {
        login();
        saved("李四", "学院路1号");
        saved("王五", "海淀街道2号");
        SubmitOrderActivity submit = submitOrder("耳机");
        assertEquals("无线蓝牙耳机", text(submit, R.id.tv_submit_good_title));
        // With two saved addresses, the form starts with the first one saved, which is the
        // default.
        assertEquals("李四  13912345678", text(submit, R.id.tv_submit_address_name));
        // The total matches the 119.00 price shown on the good's detail, not the 199.00 retail
        // price.
        assertEquals("合计：￥119.00", text(submit, R.id.tv_submit_total));

        tap(submit, R.id.ll_submit_address);
        AddressListActivity addresses = next(submit, AddressListActivity.class);
        waitUntil("the addresses", () -> list(addresses, R.id.address_recyclerview).findViewHolderForAdapterPosition(0) != null);
        // A row tapped in the list opened from the form is picked; going back returns to the form,
        // which then shows the other address.
        row(addresses, R.id.address_recyclerview, 0).performClick();
        back(addresses, submit);
        waitUntil("the picked address", () -> text(submit, R.id.tv_submit_address_name).startsWith("王五"));

        tap(submit, R.id.bt_submit_order);
        // The payment sheet opens only after the order exists, so the newest order is this one and
        // already carries the picked address.
        waitUntil("the payment sheet", () -> dialogShows("微信支付"));
        String orderId = lastOrderId();
        assertTrue(order(orderId).getAddressContacts().startsWith("王五"));
        gatewayPays(orderId);
        waitUntil("支付成功", () -> dialogShows("支付成功"));
        // After payment the app starts the order's detail with the id in the orderId extra, and
        // the server reports status 1.
        assertEquals(orderId, shadowOf(submit).getNextStartedActivity().getStringExtra("orderId"));
        assertEquals(1, (int) order(orderId).getOrderStatus());
    }

    /** An order placed and paid with WeChat, whose stand-in answers unpaid: the app opens its detail, which offers 付款. */
    static ShopOrderDetailActivity unpaidOrderDetail() {
        login();
        saved("李四", "学院路1号");
        SubmitOrderActivity submit = submitOrder("坚果");
        // The WeChat result is unpaid, so the app reports 用户取消支付 and opens the order's detail,
        // which offers 付款 while the order stays at status 0.
        tap(submit, R.id.bt_submit_order);
        tapDialog("微信支付");
        waitUntil("用户取消支付", () -> dialogShows("用户取消支付"));
        ShopOrderDetailActivity detail = next(submit, ShopOrderDetailActivity.class);
        waitUntil("付款", () -> text(detail, R.id.bt_confirm).equals("付款"));
        return detail;
    }

    @Test
    public void failedPaymentLeavesTheOrderUnpaidUntilPaidFromItsDetail() throws IOException {
        ShopOrderDetailActivity detail = unpaidOrderDetail();
        String orderId = detail.getIntent().getStringExtra("orderId");
        assertEquals(0, (int) order(orderId).getOrderStatus());

        tap(detail, R.id.bt_confirm);
        gatewayPays(orderId);
        waitUntil("支付成功", () -> dialogShows("支付成功"));
        waitUntil("the paid order", () -> text(detail, R.id.tv_order_status).equals("已付款待发货"));
        // Advancing the main looper two seconds lets the detail's countdown tick, and the status
        // text must still read paid afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("the countdown's next tick", "已付款待发货", text(detail, R.id.tv_order_status));
        assertEquals(1, (int) order(orderId).getOrderStatus());
    }

    @Test
    public void aPrepayTheServerRefusesAsksToRetry() throws IOException {
        ShopOrderDetailActivity detail = unpaidOrderDetail();
        // the WeChat trade is paid while the screen still offers 付款: the server refuses a new prepay
        serverCall("pay/notify", "orderNo", detail.getIntent().getStringExtra("orderId"));
        // Both channels must show the same retry toast; resetting first keeps waitToast from
        // matching the toast of the previous channel.
        for (String channel : new String[]{"微信支付", "支付宝支付"}) {
            ShadowToast.reset();
            tap(detail, R.id.bt_confirm);
            tapDialog(channel);
            waitToast("调用支付失败，请重试");
        }
    }

    @Test
    public void outOfStockIsRefused() {
        login();
        saved("李四", "学院路1号");
        GoodDetailActivity cable = openGood("数据线");
        assertEquals("a good without the badge flag: its sell price", "￥19.90", text(cable, R.id.tv_good_price));
        tap(cable, R.id.bt_good_buy);
        // Zero stock is refused on the detail screen with a toast, and no screen is started.
        assertEquals("当前库存：0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cable).getNextStartedActivity());

        // 5 pillows left when the order screen opens; someone buys them all before the user submits
        SubmitOrderActivity submit = submitOrder("枕头");
        // Orders all 5 pillows directly through the Api, to the default address, while the order
        // form is still open.
        Map<String, Object> map = new HashMap<>();
        map.put("goodId", "G2001");
        map.put("goodNumber", 5);
        map.put("addressId", Api.getApiService().getDefaultAdd(token()).blockingFirst().getData().getAddressId());
        Api.getApiService().submit(token(), RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map))).blockingFirst();
        tap(submit, R.id.bt_submit_order);
        // The server refuses the form's order, so the one placed directly is the only order.
        waitUntil("the server's refusal", () -> "库存不足，当前库存：0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Api.getApiService().getShopOrderAllList(token(), 1, 10).blockingFirst().getData().getRecords().size());
    }
}
