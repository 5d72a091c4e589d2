/*
 * Covers the refund flow on two screens. RefundDetailActivity is where a refund of a paid or
 * shipped order is asked. RefundingActivity follows an existing refund through cancelling it, a
 * merchant refusal and a new request, and the return of the goods with a waybill. Orders are
 * prepared through OrderTestBase, and each step is checked both on screen and through the server's
 * order status and refund detail. The refund statuses checked are 0 for a new request, 3 once
 * cancelled, and 5 after a merchant yes that waits for the goods; the order itself is at 5 while a
 * refund is asked.
 */
package com.quarenix.zhishu.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.OrderRefundResults;
import com.quarenix.zhishu.app.ui.shop.RefundDetailActivity;
import com.quarenix.zhishu.app.ui.shop.RefundingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 42 to 44: ask a refund, follow it as the merchant answers, cancel it, apply again, send the goods back. */
public class RefundTest extends OrderTestBase {

    OrderRefundResults.DataDTO refundOf(String id) {
        return api().queryOrderRefundDetail(token, id).blockingFirst().getData();
    }

    static RefundingActivity refunding(String id) {
        RefundingActivity screen = start(RefundingActivity.class, id);
        // The order-number row being filled is what the wait takes as a loaded refund.
        waitUntil("the refund", () -> !value(screen, R.id.tv_refund_orderno).isEmpty());
        return screen;
    }

    static String shown(Activity screen) {
        // Status text and the one action button, as "status|button".
        return OrderTestBase.shown(screen.getWindow().getDecorView(), R.id.tv_refund_status, R.id.bt_submit);
    }

    static void submitRefund(RefundDetailActivity screen, String reason) {
        tap(screen.findViewById(R.id.tv_refund_reasons));
        tapDialog(reason);
        tap(screen.findViewById(R.id.bt_refund));
        // A successful request finishes the screen, and the wait ends on that.
        waitUntil("the refund request", screen::isFinishing);
    }

    @Test
    public void askARefundOfAPaidOrder() throws Exception {
        String id = order(1);
        RefundDetailActivity screen = start(RefundDetailActivity.class, id);
        RadioButton received = screen.findViewById(R.id.rb_button1);
        // For this paid, unshipped order the received choice becomes GONE, and the wait takes that
        // as a loaded order.
        waitUntil("the order", () -> received.getVisibility() == View.GONE);
        assertEquals("13800138000", text(screen, R.id.tv_refund_contacts));
        // Submitting with no reason shows a toast and leaves the order at status 1.
        tap(screen.findViewById(R.id.bt_refund));
        waitToast("请选择退款原因");
        assertEquals(1, status(id));
        submitRefund(screen, "不想要了");
        // the prompt closes as the screen finishes: the latest dialog, no longer on screen, showed it
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请成功"));
        // Status 5 is the order's status while a refund is asked.
        assertEquals(5, status(id));
        assertEquals("不想要了", refundOf(id).getRefundCause());
    }

    @Test
    public void askARefundOfAReceivedGoodTwice() throws Exception {
        String id = order(3);
        RefundDetailActivity screen = start(RefundDetailActivity.class, id);
        RadioButton received = screen.findViewById(R.id.rb_button1);
        // This order was shipped, so the received choice stays visible and can be picked.
        tap(received);
        submitRefund(screen, "商品选错/多选");
        assertEquals(View.VISIBLE, received.getVisibility());
        // a second request while the first waits: the server's refusal is shown and the screen stays
        RefundDetailActivity again = start(RefundDetailActivity.class, id);
        tap(again.findViewById(R.id.tv_refund_reasons));
        tapDialog("其他");
        tap(again.findViewById(R.id.bt_refund));
        waitToast("订单当前状态不能申请退款");
        assertFalse(again.isFinishing());
        // the good was received, so the merchant's yes waits for it to come back
        audit(id, true);
        assertEquals(5, (int) refundOf(id).getRefundStatus());
    }

    @Test
    public void followARefundAndCancelIt() throws Exception {
        String id = order(1);
        refund(id, false);
        RefundingActivity screen = refunding(id);
        // A refund waiting for the merchant offers cancelling as its button.
        assertEquals("退款中，等待商家审核|撤销退款", shown(screen));
        assertEquals("不想要了", value(screen, R.id.tv_refund_reason));
        // The refund is the whole order price of 59.90, the same as the order rows show.
        assertEquals("￥59.90", value(screen, R.id.tv_refund_price));
        assertEquals(id, value(screen, R.id.tv_refund_orderno));
        tap(screen.findViewById(R.id.bt_submit));
        tapDialog("确定");
        waitUntil("the cancel", screen::isFinishing);
        // Cancelling sets the refund to 3 and puts the order back to 1, paid.
        assertEquals(3, (int) refundOf(id).getRefundStatus());
        assertEquals(1, status(id));
        RefundingActivity closed = refunding(id);
        // A closed refund has no action button, so that part reads "-".
        assertEquals("退款关闭|-", shown(closed));
        assertEquals(refundOf(id).getCancelTime(), value(closed, R.id.tv_refund_canceltime));
    }

    @Test
    public void applyAgainAfterARefusal() throws Exception {
        String id = order(1);
        refund(id, false);
        audit(id, false);
        RefundingActivity screen = refunding(id);
        // The reason passed in audit appears on a second line under the failed status.
        assertEquals("退款失败\n原因：商品已拆封|重新申请", shown(screen));
        tap(screen.findViewById(R.id.bt_submit));
        // Applying again finishes this screen and opens RefundDetailActivity for the same order.
        assertTrue(screen.isFinishing());
        RefundDetailActivity again = next(screen, RefundDetailActivity.class);
        submitRefund(again, "地址信息填写错误");
        // The new request sets the refund back to 0 with the new cause.
        assertEquals(0, (int) refundOf(id).getRefundStatus());
        assertEquals("地址信息填写错误", refundOf(id).getRefundCause());
    }

    @Test
    public void sendTheGoodBackWithItsWaybill() throws Exception {
        String id = order(3);
        refund(id, true);
        audit(id, true);
        RefundingActivity screen = refunding(id);
        assertEquals("已同意退款，等待买家退货|提交退货单号", shown(screen));
        // The first waybill has an empty number and must be refused before anything is sent; the
        // second is valid, and the loop submits each in turn.
        String[][] waybills = {{"中通快递", ""}, {"中通快递", "ZT1001"}};
        for (String[] waybill : waybills) {
            tap(screen.findViewById(R.id.bt_submit));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.det_return_name)).setText(waybill[0]);
            ((EditText) dialog.findViewById(R.id.det_return_code)).setText(waybill[1]);
            tap(dialog.findViewById(R.id.dialog_submit));
            // The dialog closes on submit even when the number is empty.
            assertFalse(dialog.isShowing());
            if (waybill[1].isEmpty()) {
                assertEquals("物流服务商名称或单号不可为空", ShadowToast.getTextOfLatestToast());
                // Nothing was sent, so the refund stays at 5.
                assertEquals(5, (int) refundOf(id).getRefundStatus());
            }
        }
        // Only the valid waybill finishes the screen.
        waitUntil("the waybill", screen::isFinishing);
        assertEquals("ZT1001", refundOf(id).getExpressOrderNo());
        RefundingActivity returned = refunding(id);
        assertEquals("已退货，等待商家审核|撤销退款", shown(returned));
        // At this stage the audit-time row shows carrier and waybill number on two lines.
        assertEquals("中通快递\nZT1001", value(returned, R.id.tv_refund_auditTime));
        audit(id, true);
        RefundingActivity refunded = refunding(id);
        // After the second yes the refund is done, and the cancel-time row holds the refund time.
        assertEquals("退款成功\n已退回：支付宝账户|-", shown(refunded));
        assertEquals(refundOf(id).getRefundTime(), value(refunded, R.id.tv_refund_canceltime));
    }
}
