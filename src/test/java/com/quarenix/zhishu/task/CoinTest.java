/*
 * Checks the coin page on the second tab through three states: a registration teaser before login,
 * the balance after the login reload event, and a higher balance after coins are earned and the
 * page is pulled to refresh.
 */
package com.quarenix.zhishu.task;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdk;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.constant.MyConstant;
import com.quarenix.zhishu.app.event.ReloadEvent;
import com.quarenix.zhishu.app.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** The coin page: the 小视频 tab while the content SDK has not started. */
public class CoinTest extends ScreenTest {

    @Test
    public void teaserThenBalanceThenRefresh() throws Exception {
        // a process where the splash has not started the SDK (the sandbox keeps statics between tests)
        Field started = DPSdk.class.getDeclaredField("started");
        // Reset through reflection on the private static field so the tab screen picks the coin
        // page for this tab.
        started.setAccessible(true);
        started.set(null, false);
        MainActivity main = main(1);
        TextView title = main.findViewById(R.id.tv_coin_title);
        TextView coin = main.findViewById(R.id.tv_coin);
        // Title and value are read together, so one check covers both texts.
        assertEquals("注册即送：50000", title.getText() + "" + coin.getText());

        // logging in posts the reload event that the page waits for
        login();
        EventBus.getDefault().post(new ReloadEvent(MyConstant.AfterLoginToRefreshCoin));
        assertEquals("积分余额：1200", title.getText() + "" + coin.getText());

        // coins earned elsewhere show after a pull
        earn();
        // Climbs from the value view to its nearest SwipeRefreshLayout; with none, the cast to
        // View fails at the root.
        View v = coin;
        while (!(v instanceof SwipeRefreshLayout)) v = (View) v.getParent();
        pull((SwipeRefreshLayout) v);
        // The balance goes from 1200 to 1210 after earn(), and shows once the refresh returns.
        waitUntil("new balance", () -> coin.getText().toString().equals("1210"));
    }
}
