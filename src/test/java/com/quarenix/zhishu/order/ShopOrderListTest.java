/*
 * Checks the order lists opened with an orderStatus extra: the entries on the mine tab, each
 * status's row buttons, where those buttons lead, and paying, cancelling and confirming receipt
 * from a row. list waits until rows appear. row finds one order's row by searching each laid-out
 * child for its id, so every order checked must be laid out at the same time. The tall screen
 * qualifier gives the list room for that.
 */
package com.quarenix.zhishu.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.ui.main.MainActivity;
import com.quarenix.zhishu.app.ui.shop.RefundDetailActivity;
import com.quarenix.zhishu.app.ui.shop.RefundingActivity;
import com.quarenix.zhishu.app.ui.shop.ShopOrderActivity;
import com.quarenix.zhishu.app.ui.shop.ShopOrderDetailActivity;
import com.quarenix.zhishu.app.ui.shop.ShopRatingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 37, 39 and 41: the order lists by status, their buttons per status, cancel and confirm receipt. */
@Config(qualifiers = "w360dp-h4000dp")
public class ShopOrderListTest extends OrderTestBase {

    /**
     * Tests pass -1 to see orders of every status, and 0 or 3 for one status.
     */
    static ShopOrderActivity list(int status) {
        ShopOrderActivity list = Robolectric.buildActivity(ShopOrderActivity.class,
                new Intent().putExtra("orderStatus", status)).setup().get();
        RecyclerView rows = list.findViewById(R.id.xrecyclerview);
        waitUntil("the orders", () -> rows.getChildCount() > 0);
        return list;
    }

    /**
     * Only children currently laid out are searched; an order not among them throws an
     * AssertionError naming it.
     */
    static View row(ShopOrderActivity list, String orderId) {
        RecyclerView rows = list.findViewById(R.id.xrecyclerview);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), orderId) != null) return rows.getChildAt(i);
        }
        throw new AssertionError("no row for " + orderId);
    }

    @Test
    public void mineEntriesOpenTheListsByStatus() throws Exception {
        String unpaid = order(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) find(main.getWindow().getDecorView(), "我的").getParent().getParent()).performClick();
        waitUntil("the 我的 tab", () -> main.findViewById(R.id.tv_pending) != null);
        int[] entries = {R.id.tv_order_all, R.id.tv_pending, R.id.tv_purchased, R.id.tv_arrived, R.id.tv_rating, R.id.tv_refund};
        // Entry i must open a list titled titles[i].
        String[] titles = {"全部订单", "待付款", "待发货", "待收货", "待评价", "售后服务"};
        for (int i = 0; i < entries.length; i++) {
            tap(main.findViewById(entries[i]));
            ShopOrderActivity list = next(main, ShopOrderActivity.class);
            assertEquals(titles[i], text(list, R.id.tv_title));
            // Only the unpaid list at index 1 is checked row by row, using the order made above;
            // index 2 must show the empty-data toast.
            if (i == 1) {
                RecyclerView rows = list.findViewById(R.id.xrecyclerview);
                waitUntil("the unpaid order", () -> rows.getChildCount() > 0);
                View row = row(list, unpaid);
                assertEquals("坚果礼盒", text(row, R.id.tv_order_title));
                assertEquals("x 1", text(row, R.id.tv_order_number));
                assertEquals("合计：￥59.90", text(row, R.id.tv_order_total));
            } else if (i == 2) {
                waitToast("暂无数据");
            }
        }
    }

    @Test
    public void eachStatusShowsItsButtons() throws Exception {
        // ids[4] has an unanswered refund, and ids[5] a refund the merchant accepted after
        // shipping.
        String[] ids = {order(0), order(1), order(3), order(4), order(1), order(3), order(7), order(8)};
        refund(ids[4], false);
        refund(ids[5], false);
        audit(ids[5], true);
        ShopOrderActivity list = list(-1);
        // Each entry is "status|confirm|cancel" for the id at the same index; the list's labels
        // differ from the detail screen's, so a cancelled order reads 交易关闭 here.
        String[] expected = {"待付款|付款|取消订单", "已付款待发货|订单详情|申请退款", "待收货|确认收货|申请退款",
                "待评价|评价|-", "退款中|订单详情|退款详情", "已退款|订单详情|退款详情", "交易关闭|订单详情|-", "已完成|订单详情|-"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], shown(row(list, ids[i]), R.id.tv_order_status, R.id.bt_confirm, R.id.bt_cancel));
        }
    }

    @Test
    public void buttonsOpenWhatTheirLabelsSay() throws Exception {
        String paid = order(1), received = order(4), refunding = order(1);
        refund(refunding, false);
        ShopOrderActivity list = list(-1);
        // Each tap holds an order, a button id or 0 for the whole row, and the screen that must be
        // started with that orderId.
        Object[][] taps = {{paid, R.id.bt_confirm, ShopOrderDetailActivity.class}, {paid, R.id.bt_cancel, RefundDetailActivity.class},
                {received, R.id.bt_confirm, ShopRatingActivity.class}, {refunding, R.id.bt_cancel, RefundingActivity.class},
                {refunding, 0, ShopOrderDetailActivity.class}};
        for (Object[] tap : taps) {
            View row = row(list, (String) tap[0]);
            ((int) tap[1] == 0 ? row : row.findViewById((int) tap[1])).performClick();
            assertEquals(tap[0], started(list, (Class<?>) tap[2]).getStringExtra("orderId"));
        }
    }

    @Test
    public void payTriesThePaymentAndOpensTheDetail() throws Exception {
        String unpaid = order(0);
        ShopOrderActivity list = list(0);
        row(list, unpaid).findViewById(R.id.bt_confirm).performClick();
        tapDialog("支付宝支付");
        // the payment stand-in answers unpaid: the list hands over to the detail, the order stays unpaid
        waitUntil("the detail", () -> list.isFinishing());
        // The failed payment is shown in a dialog and the order stays at 0, while the list hands
        // over to the detail screen.
        assertTrue(dialogShows("支付失败"));
        assertEquals(0, status(unpaid));
        next(list, ShopOrderDetailActivity.class);
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        String unpaid = order(0);
        ShopOrderActivity list = list(0);
        row(list, unpaid).findViewById(R.id.bt_cancel).performClick();
        tapDialog("确定");
        // The list finishes after cancelling, and the detail opened next must show the closed
        // title once it has loaded.
        waitUntil("the cancel", () -> list.isFinishing());
        assertEquals(7, status(unpaid));
        ShopOrderDetailActivity detail = next(list, ShopOrderDetailActivity.class);
        TextView status = detail.findViewById(R.id.tv_order_status);
        waitUntil("the closed order", () -> status.getText().toString().equals("已关闭"));
    }

    @Test
    public void confirmReceipt() throws Exception {
        String shipped = order(3);
        ShopOrderActivity list = list(3);
        row(list, shipped).findViewById(R.id.bt_confirm).performClick();
        // A confirmation dialog must appear before anything is sent.
        assertTrue(dialogShows("是否确认收货？"));
        tapDialog("确定");
        waitUntil("the receipt", () -> list.isFinishing());
        // Confirming from the list moves the order to 4, and the detail opened next must show the
        // awaiting-rating title.
        assertEquals(4, status(shipped));
        ShopOrderDetailActivity detail = next(list, ShopOrderDetailActivity.class);
        TextView status = detail.findViewById(R.id.tv_order_status);
        waitUntil("the received order", () -> status.getText().toString().equals("待评价"));
    }
}
