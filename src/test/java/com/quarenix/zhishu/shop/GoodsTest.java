/*
 * Checks browsing a class, keyword search with paging, a good's detail, and its collect state
 * through the shop screens, reading server state back through the Api where the screen alone
 * cannot show it. Each test reaches its screen as the user does, through the shop sheet on the 我的
 * tab, and waits on adapter counts because lists load asynchronously. Every count includes one
 * load-more footer, so a list showing n goods reports n + 1 items.
 */
package com.quarenix.zhishu.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.shop.ClassActivity;
import com.quarenix.zhishu.app.ui.shop.ClassSearchActivity;
import com.quarenix.zhishu.app.ui.shop.GoodDetailActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 30 to 33: browse a class, search, a good's detail, collect. */
public class GoodsTest extends ShopSteps {

    private static final int LIST = R.id.class_recyclerview;

    @Test
    public void browseClassesFromMineWithKeywordAndPages() {
        login();
        ClassActivity digital = next(shop("数码"), ClassActivity.class);
        waitUntil("数码's goods", () -> list(digital, LIST).getAdapter().getItemCount() > 0);
        assertEquals("数码", text(digital, R.id.tv_title));
        assertEquals("无线蓝牙耳机", rowText(digital, LIST, 0, R.id.tv_shop_goods_title));

        ClassActivity activity = next(shop("食品"), ClassActivity.class);
        waitUntil("page 1", () -> list(activity, LIST).getAdapter().getItemCount() > 0);
        // 10 goods and the load-more footer; scrolling to the end asks for page 2
        assertEquals(11, list(activity, LIST).getAdapter().getItemCount());
        // Scrolling to position 10, the footer, loads page 2; a count of 12 means one more good
        // was appended.
        list(activity, LIST).scrollToPosition(10);
        waitUntil("page 2", () -> list(activity, LIST).getAdapter().getItemCount() == 12);

        search(activity, "坚果");
        // The keyword search replaces the list: one match plus the footer gives 2.
        waitUntil("keyword results", () -> list(activity, LIST).getAdapter().getItemCount() == 2);
        assertEquals("坚果礼盒", rowText(activity, LIST, 0, R.id.tv_shop_goods_title));
        row(activity, LIST, 0).performClick();
        // Tapping a row starts the detail with the good's id in the goodId extra.
        assertEquals("G3001", shadowOf(activity).getNextStartedActivity().getStringExtra("goodId"));
    }

    @Test
    public void searchFromMineWithPages() {
        login();
        ClassSearchActivity activity = next(shop("搜索商品"), ClassSearchActivity.class);
        // An empty keyword lists all goods; the first page holds 10 goods plus the footer.
        search(activity, "");
        waitUntil("page 1", () -> list(activity, LIST).getAdapter().getItemCount() == 11);
        // text typed but not searched yet: the next page is still the search shown
        ((EditText) activity.findViewById(R.id.et_search)).setText("干");
        list(activity, LIST).scrollToPosition(10);
        // Page 2 adds 4 goods (15 = 14 goods + footer), and it continues the last submitted
        // search, not the text just typed.
        waitUntil("page 2", () -> list(activity, LIST).getAdapter().getItemCount() == 15);

        search(activity, "干");
        // Three goods match 干, and row 2 is the third of them.
        waitUntil("keyword results", () -> list(activity, LIST).getAdapter().getItemCount() == 4);
        row(activity, LIST, 2).performClick();
        assertEquals("G3008", shadowOf(activity).getNextStartedActivity().getStringExtra("goodId"));
    }

    @Test
    public void goodDetailShowsPricesAndBody() {
        login();
        GoodDetailActivity detail = openGood("耳机");
        assertEquals("无线蓝牙耳机", text(detail, R.id.tv_good_title));
        ViewGroup images = detail.findViewById(R.id.iv_goods_image);
        // The image banner's first child is a ViewPager holding the good's two images.
        assertEquals(2, ((ViewPager) images.getChildAt(0)).getAdapter().getCount());
        // 129 less 1000 coins at 0.01
        assertEquals("￥119.00", text(detail, R.id.tv_good_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_good_badge).getVisibility());
        assertEquals("零售价：￥199.00", text(detail, R.id.tv_good_oprice));
        assertEquals("快递费：0.00/广东深圳", text(detail, R.id.tv_good_yunfei));
        assertEquals("月销量：86/浏览量：1021", text(detail, R.id.tv_good_sold));
        assertEquals("蓝牙5.3，续航30小时", text(detail, R.id.tv_good_desc));
        // The body is a web page addressed by the good's id.
        assertTrue(((WebView) detail.findViewById(R.id.web_good_detail)).getUrl()
                .endsWith("good/info/goodDetailBodyPage/G1001"));
    }

    @Test
    public void collectAndUncollect() {
        login();
        GoodDetailActivity detail = openGood("耳机");
        CheckBox collect = detail.findViewById(R.id.iv_collect);
        collect.performClick();
        // The toast is the only sign on screen, so isCollect then checks the server's flag: 1 when
        // collected, 0 when not.
        waitUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, isCollect());
        collect.performClick();
        waitUntil("uncollected", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, isCollect());
    }

    private static int isCollect() {
        // Queries the info of G1001, the good that openGood("耳机") opens, as its detail URL shows.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(Collections.singletonMap("goodId", "G1001")));
        return Api.getApiService().getGoodInfo(token(), body).blockingFirst().getData().getIsCollect();
    }
}
