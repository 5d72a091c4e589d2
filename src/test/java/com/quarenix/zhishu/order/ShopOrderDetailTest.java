/*
 * Checks the order detail screen across order statuses. detail waits until the status title is
 * filled. buttons reads the title and the three action buttons as "title|confirm|cancel|express",
 * with "-" for a hidden one. One test takes an unpaid order through its rows, the countdown,
 * copying the id, a payment that is not completed, and cancelling. Another prepares ten orders in
 * different states and checks each button set and the screen each button opens. The last confirms
 * receipt while a refund is pending.
 */
package com.quarenix.zhishu.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.ui.shop.RefundDetailActivity;
import com.quarenix.zhishu.app.ui.shop.RefundingActivity;
import com.quarenix.zhishu.app.ui.shop.ShopExpressActivity;
import com.quarenix.zhishu.app.ui.shop.ShopOrderDetailActivity;
import com.quarenix.zhishu.app.ui.shop.ShopRatingActivity;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 40, 39 and 41 on the detail screen: its rows, the unpaid countdown, and the buttons of each status. */
public class ShopOrderDetailTest extends OrderTestBase {

    static ShopOrderDetailActivity detail(String id) {
        ShopOrderDetailActivity detail = start(ShopOrderDetailActivity.class, id);
        TextView title = detail.findViewById(R.id.tv_order_status);
        waitUntil("the order", () -> title.getText().length() > 0);
        return detail;
    }

    static String buttons(Activity screen) {
        return shown(screen.getWindow().getDecorView(), R.id.tv_order_status, R.id.bt_confirm, R.id.bt_cancel, R.id.bt_express);
    }

    @Test
    public void unpaidOrderRowsCountdownCopyAndCancel() throws Exception {
        String id = order(0);
        ShopOrderDetailActivity detail = detail(id);
        String title = text(detail, R.id.tv_order_status);
        // The countdown must still be in its first minute, reading 23:59 with any seconds, so the
        // screen is checked right after the order is made.
        assertTrue(title, title.matches("待付款\n距交易关闭：23:59:\\d\\d"));
        assertEquals("坚果礼盒", text(detail, R.id.tv_order_detail_good_title));
        int[] rows = {R.id.tv_order_price, R.id.tv_order_expressfee, R.id.tv_order_badge,
                R.id.tv_order_total, R.id.tv_order_actually, R.id.tv_order_id, R.id.tv_order_createtime};
        // A price of 59.90 with no delivery fee and no discount gives a total and an actually paid
        // amount of 59.90; the last two rows are the id and the server's creation time.
        String[] values = {"￥59.90", "￥0.00", "-￥0.00", "￥59.90", "￥59.90", id, server(id).getCreateTime()};
        for (int i = 0; i < rows.length; i++) assertEquals(values[i], value(detail, rows[i]));
        assertEquals("张三 13800138000", text(detail, R.id.tv_order_name_mobile));
        assertEquals("北京市 朝阳区一号路", text(detail, R.id.tv_order_address));

        tap(detail.findViewById(R.id.tv_order_id));
        waitToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The payment answers that the user cancelled, and the order stays at 0.
        tap(detail.findViewById(R.id.bt_confirm));
        tapDialog("微信支付");
        waitToast("用户取消支付");
        assertEquals(0, status(id));

        tap(detail.findViewById(R.id.bt_cancel));
        tapDialog("确定");
        waitUntil("the closed order", () -> buttons(detail).equals("已关闭|-|-|-"));
        // Two more seconds of main-looper time let any pending countdown tick run; the title must
        // stay closed instead of being rewritten by it.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("the countdown's next tick", "已关闭|-|-|-", buttons(detail));
        assertEquals(7, status(id));
        assertEquals(server(id).getOrderCloseTime(), value(detail, R.id.tv_order_CloseTime));
    }

    @Test
    public void eachStatusShowsItsButtonsAndTheyOpenTheirScreens() throws Exception {
        // Several orders share a base status and differ only by the refund steps below, so the
        // cases tell refund states apart from plain ones.
        String paid = order(1), shipped = order(3), received = order(4), refundPaid = order(1), refundShipped = order(3),
                refunded = order(1), cancelled = order(7), returned = order(3), rated = order(8),
                refundedShipped = order(3);
        refund(refundPaid, false);
        refund(refundShipped, false);
        refund(refunded, false);
        // refunded and refundedShipped are paid and shipped orders whose refunds the merchant
        // accepted.
        audit(refunded, true);
        refund(refundedShipped, false);
        audit(refundedShipped, true);
        // returned is received goods, agreed, then given a waybill, then agreed a second time,
        // which completes the refund.
        refund(returned, true);
        audit(returned, true);
        String refundId = api().queryOrderRefundDetail(token, returned).blockingFirst().getData().getRefundId();
        api().submitLogistics(token, body("orderId", returned, "refundId", refundId, "expressBrand", "中通快递",
                "expressOrderNo", "ZT1001")).blockingFirst();
        audit(returned, true);

        // Each case holds the order id, the expected "title|confirm|cancel|express", and the
        // screen each of the three buttons must open, with null where no screen is checked.
        Object[][] cases = {
                {paid, "已付款待发货|申请退款|-|-", RefundDetailActivity.class, null, null},
                {shipped, "待收货|确认收货|申请退款|查看物流", null, RefundDetailActivity.class, ShopExpressActivity.class},
                {received, "待评价|立即评价|查看物流|-", ShopRatingActivity.class, ShopExpressActivity.class, null},
                {refundPaid, "申请退款中|退款详情|-|-", RefundingActivity.class, null, null},
                {refundShipped, "申请退款中|确认收货|退款详情|查看物流", null, RefundingActivity.class, ShopExpressActivity.class},
                {refunded, "已退款|退款详情|-|-", RefundingActivity.class, null, null},
                {refundedShipped, "已退款|退款详情|查看物流|-", RefundingActivity.class, ShopExpressActivity.class, null},
                {cancelled, "已关闭|-|-|-", null, null, null},
                {returned, "已关闭|查看物流|-|-", ShopExpressActivity.class, null, null},
                {rated, "已完成|查看评价|查看物流|-", ShopRatingActivity.class, ShopExpressActivity.class, null}};
        int[] buttons = {R.id.bt_confirm, R.id.bt_cancel, R.id.bt_express};
        for (Object[] c : cases) {
            ShopOrderDetailActivity detail = detail((String) c[0]);
            assertEquals(c[1], buttons(detail));
            for (int b = 0; b < 3; b++) {
                if (c[2 + b] == null) continue;
                tap(detail.findViewById(buttons[b]));
                // The screen started by the tap must carry this order's id as its orderId extra.
                assertEquals(c[0], started(detail, (Class<?>) c[2 + b]).getStringExtra("orderId"));
            }
        }
    }

    @Test
    public void confirmReceiptWhileARefundIsAsked() throws Exception {
        String id = order(3);
        // The refund is asked and left unanswered before receipt is confirmed.
        refund(id, false);
        ShopOrderDetailActivity detail = detail(id);
        tap(detail.findViewById(R.id.bt_confirm));
        tapDialog("确定");
        waitUntil("the received order", () -> buttons(detail).startsWith("待评价|立即评价|查看物流"));
        assertTrue(dialogShows("已确认收货"));
        assertEquals(4, status(id));
        // Confirming receipt moves the order to 4 and the pending refund to 3.
        assertEquals(3, (int) api().queryOrderRefundDetail(token, id).blockingFirst().getData().getRefundStatus());
    }
}
