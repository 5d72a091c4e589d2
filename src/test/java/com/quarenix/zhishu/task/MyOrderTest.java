/*
 * Claims tasks through the API, then opens the order list from 我的 or directly with an orderStatus
 * extra, checking the order of rows, filtering by status and the refusal of a stale token.
 */
package com.quarenix.zhishu.task;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.MainActivity;
import com.quarenix.zhishu.app.ui.main.MyOrderActivity;
import com.quarenix.zhishu.app.ui.main.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My task orders, from 我的. */
public class MyOrderTest extends ScreenTest {

    @Test
    public void myTasksListOrdersAndOpenOne() {
        login();
        // Claimed first, so it lists second: row 0 is the later claim of T1002.
        String first = claim("T1001");
        claim("T1002");
        MainActivity main = main(4);
        main.findViewById(R.id.tv_mine_task).performClick();
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        RecyclerView list = list(orders, R.id.xrecyclerview, 3);
        String newest = texts(row(list, 0));
        assertTrue(newest, newest.contains("关注公众号|") && newest.contains("未提交|") && newest.contains("获得金币：100|"));
        assertTrue(texts(row(list, 1)).contains("订单编号：" + first + "|"));
        row(list, 1).performClick();
        assertEquals(first, next(orders, OrderDetailActivity.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void ordersByStatusAndAStaleLogin() {
        login();
        String sent = claim("T1001");
        claim("T1002");
        // Handing in a file URL for the first order changes its status, so only that order shows
        // under status 1.
        Api.getApiService().submitTaskOrder(token(), sent, Api.getApiBaseUrl() + "upload/x.png", "").blockingFirst();
        RecyclerView list = list(open(1), R.id.xrecyclerview, 2);
        String row = texts(row(list, 0));
        assertTrue(row, row.contains("下载并注册阅读App|") && row.contains("预审核|"));

        // A token the server does not know makes the list request fail with the expired-login
        // toast.
        AppSetting.Initial(App.getContext()).setStringPreferences("TOKEN", "stale");
        open(-1);
        waitUntil("refused", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the order id the server hands back for the claim.
     */
    private static String claim(String task) {
        return Api.getApiService().getTaskChild(token(), task).blockingFirst().getData().getOrderId();
    }

    /**
     * The list page reads orderStatus from the intent.
     */
    private static MyOrderActivity open(int status) {
        return Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("orderStatus", status)).setup().get();
    }
}
