/*
 * Checks the logistics screen of a received order. The carrier, waybill number and shipment time
 * are compared with the server's order record, then the trace timeline and copying the waybill
 * number are checked. The order comes from order(4), which ships and confirms receipt, so the
 * trace must have exactly three steps.
 */
package com.quarenix.zhishu.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.QueryOrderResults;
import com.quarenix.zhishu.app.ui.shop.ShopExpressActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 46: the carrier, the waybill number and the trace timeline of a shipped order. */
public class ShopExpressTest extends OrderTestBase {

    @Test
    public void logisticsOfAReceivedOrder() throws Exception {
        String id = order(4);
        ShopExpressActivity screen = start(ShopExpressActivity.class, id);
        RecyclerView trace = screen.findViewById(R.id.rv_logistics);
        // Waits for both the trace rows and the number row before any value is read.
        waitUntil("the trace", () -> trace.getChildCount() == 3
                && !value(screen, R.id.tv_express_orderno).isEmpty());
        QueryOrderResults.DataDTO order = server(id);
        assertEquals("顺丰速运", value(screen, R.id.tv_express_brand));
        assertEquals(order.getExpressOrderNo(), value(screen, R.id.tv_express_orderno));
        assertEquals(order.getShipmentTime(), value(screen, R.id.tv_express_shipmentTime));
        String[] steps = {"商家已发货，顺丰速运 运单号 " + order.getExpressOrderNo(), "快件已揽收，正在发往收件地", "您已确认收货，感谢您的购买"};
        for (int i = 0; i < 3; i++) {
            TextView info = trace.getChildAt(i).findViewById(R.id.tv_info);
            assertEquals(steps[i], info.getText().toString());
            // The third step, the receipt, must be green, and the first two gray.
            assertEquals(screen.getResources().getColor(i == 2 ? R.color.green : R.color.gray), info.getCurrentTextColor());
            String date = text(trace.getChildAt(i), R.id.tv_date);
            // Dates are year-month-day hour:minute with optional seconds; the date itself is the
            // failure message, so a mismatch shows it.
            assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d(:\\d\\d)?"));
        }
        // Tapping the number copies it, and the clipboard's first item must equal the server's
        // waybill number.
        tap(screen.findViewById(R.id.tv_express_orderno));
        waitToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order.getExpressOrderNo(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
