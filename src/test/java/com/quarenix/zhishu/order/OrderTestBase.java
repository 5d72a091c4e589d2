/*
 * Shared setup for the order tests. Each test signs in before it runs and keeps the token, then
 * builds orders on the server in the status it needs through the app's API and through serverCall
 * for the payment notice, shipping and the refund audit. Request bodies are flat JSON objects
 * built from key/value pairs. The delivery address is created once per test instance and reused by
 * every later order. The static helpers open order screens with an orderId extra, read what their
 * views show, and tap with the main looper idled so queued work has run before the test reads the
 * screen.
 */
package com.quarenix.zhishu.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarenix.zhishu.AppTestBase;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.widget.TextViewWithPrice;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/** Orders of the seeded user in each status, moved there by the app's calls and the outside parties' calls. */
abstract class OrderTestBase extends AppTestBase {
    String token;
    /**
     * Null until the first order of a test; afterwards every order in the same test uses this
     * address.
     */
    private String addressId;

    @Before
    public void signIn() {
        login();
        token = token();
    }

    static Api.ApiService api() {
        return Api.getApiService();
    }

    /**
     * Arguments alternate key and value: body("orderId", "A1") sends {"orderId":"A1"}. A repeated
     * key keeps its last value, and an odd count makes kv[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    static RequestBody body(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
    }

    /** A new order of one 坚果礼盒, taken to status 0 unpaid, 1 paid, 3 shipped, 4 received, 8 rated or 7 cancelled. */
    String order(int status) throws IOException {
        if (addressId == null) {
            api().saveAddress(token, body("contacts", "张三", "mobile", "13800138000", "province", "北京市",
                    "detailed", "朝阳区一号路")).blockingFirst();
            // The id comes from record 0 of the address list, not from the save call's reply.
            addressId = api().getAddressList(token).blockingFirst().getData().getRecords().get(0).getAddressId();
        }
        String id = api().submit(token, body("goodId", "G3001", "goodNumber", "1", "addressId", addressId))
                .blockingFirst().getOrderId();
        // Status 7 is an order cancelled before any payment; it returns before the payment steps,
        // like status 0.
        if (status == 7) api().cancelOrder(token, body("orderId", id)).blockingFirst();
        if (status == 0 || status == 7) return id;
        // Every paid status goes through the payment request and then the payment notice, and each
        // higher status adds the next step: order(4) pays, ships and confirms receipt, and
        // order(8) also submits a rating.
        api().getAliPrePayorder(token, body("orderId", id)).blockingFirst();
        serverCall("pay/notify", "orderNo", id);
        if (status >= 3) serverCall("admin/order/ship", "orderId", id);
        if (status >= 4) api().confirmReceipt(token, body("orderId", id)).blockingFirst();
        if (status == 8) api().submitRating(token, body("orderId", id, "goodId", "G3001", "appraiseGrade", "4",
                "attitudeAppraiseGrade", "5", "logisticsAppraiseGrade", "5", "appraiseComment", "很好吃")).blockingFirst();
        return id;
    }

    /** Asks a refund of a paid or shipped order, which goes to status 5. */
    void refund(String id, boolean received) {
        // The received flag is sent as "1" or "0".
        api().submitRefund(token, body("orderId", id, "refundCause", "不想要了", "isReceiveGood", received ? "1" : "0"))
                .blockingFirst();
    }

    /** The merchant agrees to the order's refund or refuses it. */
    void audit(String id, boolean pass) throws IOException {
        // The refund id is looked up from the order, so a refund must already have been asked
        // before audit is called.
        String refundId = api().queryOrderRefundDetail(token, id).blockingFirst().getData().getRefundId();
        serverCall("admin/refund/audit", "refundId", refundId, "pass", String.valueOf(pass), "reason", "商品已拆封");
    }

    QueryOrderResults.DataDTO server(String id) {
        return api().queryOrder(token, id).blockingFirst().getData();
    }

    int status(String id) {
        return server(id).getOrderStatus();
    }

    static <T extends Activity> T start(Class<T> screen, String orderId) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("orderId", orderId)).setup().get();
    }

    /** The texts of the views, "-" for one that is not shown. */
    static String shown(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            View view = root.findViewById(id);
            // Parts are joined with "|", and any view not VISIBLE, whether INVISIBLE or GONE,
            // shows as "-"; for example a shown status and a hidden button give "待付款|-". Every id
            // must name a TextView, or the cast throws.
            s.append(s.length() > 0 ? "|" : "").append(view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() : "-");
        }
        return s.toString();
    }

    /** The value of a detail row. */
    static String value(Activity screen, int id) {
        // The cast requires the id to name a TextViewWithPrice, and the value read is its status
        // text, not its plain text.
        return ((TextViewWithPrice) screen.findViewById(id)).getStatusText();
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click per frame). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
