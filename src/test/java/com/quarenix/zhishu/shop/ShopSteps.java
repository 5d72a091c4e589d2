/*
 * Gathers the user steps shared by the shop tests: reading lists and rows, searching, and reaching
 * the shop screens from the 我的 tab. Every list access first idles the main looper, so pending
 * layout and adapter updates are applied before a row is looked up. The navigation helpers chain
 * together: openGood goes through shop, which builds a fresh main screen through mine and then
 * follows the activities it starts.
 */
package com.quarenix.zhishu.shop;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quarenix.zhishu.AppTestBase;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.ui.main.MainActivity;
import com.quarenix.zhishu.app.ui.shop.ClassSearchActivity;
import com.quarenix.zhishu.app.ui.shop.GoodDetailActivity;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** The user's steps shared by the shop tests. */
abstract class ShopSteps extends AppTestBase {

    /** A list once the main looper has laid it out. */
    static RecyclerView list(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    static View row(Activity activity, int listId, int position) {
        // Throws a NullPointerException while the row at that position is not bound, so callers
        // first wait on rowText or on an adapter count.
        return list(activity, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A text of a list's row, or "" while the row is not shown. */
    static String rowText(Activity activity, int listId, int position, int id) {
        RecyclerView.ViewHolder holder = list(activity, listId).findViewHolderForAdapterPosition(position);
        return holder == null ? "" : text(holder.itemView, id);
    }

    static void search(Activity activity, String keyword) {
        EditText field = activity.findViewById(R.id.et_search);
        field.setText(keyword);
        // Only the search action submits the search; setting the text alone does not, which
        // searchFromMineWithPages relies on.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The 我的 tab of the main screen. */
    static MainActivity mine() {
        // Each call builds and fully sets up a new MainActivity; callers then click views of its
        // 我的 tab directly.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** 我的 → 积分商城 → a cell of its sheet (a class, or 搜索商品). */
    static MainActivity shop(String cell) {
        MainActivity main = mine();
        main.findViewById(R.id.tv_mine_shop).performClick();
        // The shop click opens a sheet, and tapDialog picks the cell by its text.
        tapDialog(cell);
        return main;
    }

    /** A good's detail the way the app opens it: 我的 → 积分商城 → 搜索商品 → search → tap the first row. */
    static GoodDetailActivity openGood(String keyword) {
        ClassSearchActivity search = next(shop("搜索商品"), ClassSearchActivity.class);
        search(search, keyword);
        // Search results and then the detail's info both load asynchronously, so each step waits
        // before the next tap.
        waitUntil("search results", () -> list(search, R.id.class_recyclerview).getAdapter().getItemCount() > 0);
        row(search, R.id.class_recyclerview, 0).performClick();
        GoodDetailActivity detail = next(search, GoodDetailActivity.class);
        waitUntil("the good's info", () -> text(detail, R.id.tv_good_title).length() > 0);
        return detail;
    }
}
