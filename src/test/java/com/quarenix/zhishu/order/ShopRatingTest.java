/*
 * Drives ShopRatingActivity for an order awaiting a rating and for one already rated, checking
 * both the screen and what the server stored. rating() opens the screen with an order id and waits
 * for the good's title, so each test begins only after the order has loaded. order(n) and
 * status(id) come from OrderTestBase; the asserts show that publishing a rating moves an order
 * from status 4 to 8.
 */
package com.quarenix.zhishu.order;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.OrderRatingResults;
import com.quarenix.zhishu.app.ui.shop.ShopRatingActivity;
import com.quarenix.zhishu.app.widget.StarBarView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 45: rate a received order, and view the rating of a finished one. */
public class ShopRatingTest extends OrderTestBase {

    static ShopRatingActivity rating(String id) {
        ShopRatingActivity screen = start(ShopRatingActivity.class, id);
        TextView good = screen.findViewById(R.id.tv_rating_good_title);
        // The order loads asynchronously, so the screen is usable only once the good's title
        // appears; both tests' orders hold this same good.
        waitUntil("the order", () -> good.getText().toString().equals("坚果礼盒"));
        return screen;
    }

    @Test
    public void rateAReceivedOrder() throws Exception {
        String id = order(4);
        ShopRatingActivity screen = rating(id);
        assertEquals("发布评价", text(screen, R.id.tv_title));
        StarBarView quality = screen.findViewById(R.id.sb_rating);
        // The touch lands 2.5 star widths in, with a star taken as 36 dp scaled by density, so it
        // falls inside the third star: the label reads 一般 and the stored quality grade is 3.
        float star = 36 * quality.getResources().getDisplayMetrics().density;
        quality.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2.5f * star, 10, 0));
        assertEquals("一般", text(screen, R.id.tv_rating_desc));
        ((TextView) screen.findViewById(R.id.tv_appraiseComment)).setText("味道不错");
        tap(screen.findViewById(R.id.tv_next));
        // The first 确定 confirms publishing; the second closes the success dialog, after which the
        // screen finishes.
        tapDialog("确定");
        waitUntil("the rating", () -> dialogShows("评价成功，点击确定返回"));
        tapDialog("确定");
        waitUntil("the screen to close", screen::isFinishing);
        assertEquals(8, status(id));
        OrderRatingResults.DataDTO rating = api().queryOrderRating(token, id).blockingFirst().getData();
        // Only the quality bar was touched, so the attitude and logistics grades keep 5, and the
        // typed comment is stored as is.
        assertEquals("3 5 5 味道不错", rating.getAppraiseGrade() + " " + rating.getAttitudeAppraiseGrade() + " "
                + rating.getLogisticsAppraiseGrade() + " " + rating.getAppraiseComment());
    }

    @Test
    public void viewTheRatingOfAFinishedOrder() throws Exception {
        ShopRatingActivity screen = rating(order(8));
        TextView comment = screen.findViewById(R.id.tv_appraiseComment);
        waitUntil("the rating", () -> comment.getText().toString().equals("很好吃"));
        assertEquals("查看评价", text(screen, R.id.tv_title));
        // A rated order is read-only: the publish button is gone, the comment field is disabled,
        // and a touch at x=1 leaves the four stars unchanged.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_next).getVisibility());
        assertFalse(comment.isEnabled());
        StarBarView quality = screen.findViewById(R.id.sb_rating);
        assertEquals(4, quality.getStarRating(), 0);
        quality.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 10, 0));
        assertEquals(4, quality.getStarRating(), 0);
    }
}
