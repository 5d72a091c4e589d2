/*
 * Claiming a task from its detail screen, checked against the server. A detail is opened either
 * from row 3 of the home list on the first tab or directly with a TaskChildId extra. shown() then
 * waits until the title is filled, which marks the detail as loaded. Each claim is a click on the
 * task_get button, and its label, the latest toast and the order list fetched straight from Api
 * show the result. Both tests log in first, since the claim and the order query use token().
 */
package com.quarenix.zhishu.task;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.MyOrderListResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.MainActivity;
import com.quarenix.zhishu.app.ui.main.OrderDetailActivity;
import com.quarenix.zhishu.app.ui.main.TaskDetailActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A task's detail, from a task row, and claiming it. */
public class TaskDetailTest extends ScreenTest {

    @Test
    public void claimAnUnlimitedTaskThenGoSubmit() {
        login();
        MainActivity main = main(0);
        // Waits for exactly 11 rows, then taps position 3, the fourth row.
        row(list(main, R.id.homerecyclerview, 11), 3).performClick();
        TaskDetailActivity task = shown(next(main, TaskDetailActivity.class));
        Button get = task.findViewById(R.id.task_get);
        // The visible texts under the title's parent, in layout order: title, subtitle, limit with
        // claimed count, and reward.
        assertEquals("分享文章到朋友圈|分享后截图朋友圈|领取上限：不限，已领取：0|获得金币：50|",
                texts((View) task.findViewById(R.id.task_child_title).getParent()));
        // The body page URL ends in the task id, so this also proves the tapped row is task T1004.
        assertEquals(Api.getApiBaseUrl() + "task/child/mobile/taskBodyPage/T1004", ((WebView) task.findViewById(R.id.web_detail)).getUrl());
        // unlimited and claimed by nobody yet: the button is on
        assertTrue(get.isEnabled());
        assertEquals("领 取（可获得50金币）", get.getText().toString());

        get.performClick();
        // The claim reply is asynchronous; the label turning to 去提交 is the sign that it arrived.
        waitUntil("claimed", () -> get.getText().toString().equals("去提交"));
        assertEquals("任务申领成功,请去订单中心提交截图", ShadowToast.getTextOfLatestToast());
        // Page 1 with 10 per page holds exactly one order, so the single claim made exactly one
        // order.
        List<MyOrderListResults.DataDTO.RecordsDTO> orders = Api.getApiService().getMyOrderList(token(), 1, 10, 0).blockingFirst().getData().getRecords();
        assertEquals(1, orders.size());
        assertEquals("分享文章到朋友圈", orders.get(0).getTaskChildTitle());

        // Once claimed, the same button opens the order: the OrderDetailActivity it starts carries
        // the new order's id as "orderId".
        get.performClick();
        OrderDetailActivity order = next(task, OrderDetailActivity.class);
        assertEquals(orders.get(0).getOrderId(), order.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void aFullTaskIsOffAndATaskIsClaimedOnce() {
        login();
        // T1003 is the task at its claim limit, so its button is off before any click.
        Button full = detail("T1003").findViewById(R.id.task_get);
        assertFalse(full.isEnabled());

        // two screens of the same task: the second claim is refused with the server's message
        Button first = detail("T1001").findViewById(R.id.task_get);
        // Both screens load before either claims, so both buttons start enabled and the refusal
        // can only come from the server.
        Button second = detail("T1001").findViewById(R.id.task_get);
        first.performClick();
        waitUntil("claimed", () -> first.getText().toString().equals("去提交"));
        second.performClick();
        waitUntil("refused", () -> "您已领取过该任务".equals(ShadowToast.getTextOfLatestToast()));
        // A refused claim leaves the label as it was, with the 300-coin reward still offered.
        assertEquals("领 取（可获得300金币）", second.getText().toString());
        // After both clicks there is still only one order.
        assertEquals(1, Api.getApiService().getMyOrderList(token(), 1, 10, -1).blockingFirst().getData().getRecords().size());
        // opened again, the claimed task offers its order
        TextView again = detail("T1001").findViewById(R.id.task_get);
        // A fresh screen gets the claimed state from the server and offers the order at once.
        assertEquals("去提交", again.getText().toString());
    }

    private static TaskDetailActivity detail(String taskChildId) {
        // The key "TaskChildId" is what the detail screen reads; the activity is set up, and
        // shown() waits for it to load.
        return shown(Robolectric.buildActivity(TaskDetailActivity.class, new Intent().putExtra("TaskChildId", taskChildId)).setup().get());
    }

    private static TaskDetailActivity shown(TaskDetailActivity task) {
        // A non-empty title is the load signal; the same activity is returned so callers can
        // chain.
        waitUntil("detail", () -> ((TextView) task.findViewById(R.id.task_child_title)).getText().length() > 0);
        return task;
    }
}
