/*
 * Covers the home tab: task rows rendered from the server, a second page loaded by scrolling, a
 * pull that refreshes counts after a claim, the insert ad read out of the fragment by reflection,
 * the banner clicks, and the login check on a task tap. The screen helpers come from ScreenTest;
 * its texts ends each shown text with a bar, as the expected strings show.
 */
package com.quarenix.zhishu.task;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.fragment.HomeFragment;
import com.quarenix.zhishu.app.ui.main.MainActivity;
import com.quarenix.zhishu.app.ui.web.DetailWebViewActivity;
import com.tencent.smtt.sdk.WebView;
import com.yd.saas.ydsdk.YdInterstitial;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: task list, paging, pull to refresh, the insert ad, and the banners. */
public class HomeTest extends ScreenTest {

    @Test
    public void taskListPagesRefreshesAndShowsTheInsertAd() throws Exception {
        // Both ad preferences are set before main(0) builds the tab.
        AppSetting.Initial(App.getContext()).setStringPreferences("mediatom", "true");
        AppSetting.Initial(App.getContext()).setStringPreferences("mtinsert", "mt-insert-1002");
        MainActivity main = main(0);
        RecyclerView list = list(main, R.id.homerecyclerview, 11);
        assertEquals("下载并注册阅读App|注册后截图个人中心页面|已领取人数：12|可领取上限：100|获得金币：300|"
                + "开始时间：2024-01-01 00:00:00|结束时间：2099-12-31 23:59:59|", texts(row(list, 0)));
        // The second task has no cap, so its limit reads 不限.
        assertTrue(texts(row(list, 1)).contains("可领取上限：不限"));
        // scrolling to the end loads page 2, the last: 11 tasks and the footer
        row(list, 10);
        list(main, R.id.homerecyclerview, 12);
        assertEquals("没有更多了|", texts(row(list, 11)));

        // someone claims the first task; a pull (at the top of the list) shows page 1 again with the new count
        login();
        // Claiming through the API raises the task's claimed count on the server from 12 to 13.
        Api.getApiService().getTaskChild(token(), "T1001").blockingFirst();
        row(list, 0);
        pull(main.findViewById(R.id.homeswipeLayout));
        list(main, R.id.homerecyclerview, 11);
        assertTrue(texts(row(list, 0)).contains("已领取人数：13"));

        // the insert ad was asked for and shown once the list was in
        waitUntil("ad shown", () -> !ad(main).isReady());
    }

    @Test
    public void bannersOpenTheirPages() {
        MainActivity main = main(0);
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        waitUntil("banners", () -> pages.getChildCount() == 2);
        // B1 is type 1: the stand-in's banner page; B2 is type 0: its own URL
        pages.getChildAt(0).performClick();
        // The two banner types lead to different paths under the API base URL.
        assertEquals(Api.getApiBaseUrl() + "advertiser/home/mobile/bannerBodyPage/B1", url(next(main, DetailWebViewActivity.class)));
        pages.getChildAt(1).performClick();
        assertEquals(Api.getApiBaseUrl() + "good/info/goodDetailBodyPage/G1001", url(next(main, DetailWebViewActivity.class)));
    }

    @Test
    public void aTaskNeedsLogin() {
        MainActivity main = main(0);
        row(list(main, R.id.homerecyclerview, 11), 0).performClick();
        assertEquals("请登录后查看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // No insert ad was set up in this run, so the field is still null.
        assertNull(ad(main));
    }

    private static String url(DetailWebViewActivity page) {
        return ((WebView) page.findViewById(R.id.web_detail)).getUrl();
    }

    /**
     * Reads the private field off the first HomeFragment the fragment manager holds; a missing
     * field or no home tab fails the test as an AssertionError.
     */
    private static YdInterstitial ad(MainActivity main) {
        try {
            Field ad = HomeFragment.class.getDeclaredField("ydInterstitial");
            ad.setAccessible(true);
            for (Object f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) return (YdInterstitial) ad.get(f);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no home tab");
    }
}
