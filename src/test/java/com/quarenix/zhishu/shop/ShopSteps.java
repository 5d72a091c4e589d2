package com.quarenix.zhishu.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quarenix.zhishu.AppTestBase;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.ui.main.MainActivity;
import com.quarenix.zhishu.app.ui.shop.ClassSearchActivity;
import com.quarenix.zhishu.app.ui.shop.GoodDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's steps shared by the shop tests. */
abstract class ShopSteps extends AppTestBase {

    /** The token that the login stored. */
    static String token() {
        return AppSetting.Initial(RuntimeEnvironment.getApplication()).getStringPreferences("TOKEN");
    }

    /** A list once the main looper has laid it out. */
    static RecyclerView list(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    static View row(Activity activity, int listId, int position) {
        return list(activity, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, after the frames before it have run (ButterKnife drops a second click within one frame). */
    static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** A text of a list's row, or "" while the row is not shown. */
    static String rowText(Activity activity, int listId, int position, int id) {
        RecyclerView.ViewHolder holder = list(activity, listId).findViewHolderForAdapterPosition(position);
        return holder == null ? "" : text(holder.itemView, id);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void search(Activity activity, String keyword) {
        EditText field = activity.findViewById(R.id.et_search);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Builds the activity that the given one started last. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result that a finished activity set back to the one that started it. */
    static void back(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The latest dialog shows a view with this text. */
    /** The view with this text in a dialog on screen (a prompt may open over another), or null. */
    static View inDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) return found;
        }
        return null;
    }

    static boolean dialogShows(String text) {
        return inDialog(text) != null;
    }

    /** Taps the view with this text in a dialog on screen. */
    static void tapInDialog(String text) {
        waitUntil(text, () -> dialogShows(text));
        inDialog(text).performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The 我的 tab of the main screen. */
    static MainActivity mine() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A good's detail the way the app opens it: 我的 → 积分商城 → search → tap the first row. */
    static GoodDetailActivity openGood(String keyword) {
        MainActivity main = mine();
        main.findViewById(R.id.tv_mine_shop).performClick();
        ClassSearchActivity search = follow(main, ClassSearchActivity.class);
        search(search, keyword);
        waitUntil("search results", () -> list(search, R.id.class_recyclerview).getAdapter().getItemCount() > 0);
        row(search, R.id.class_recyclerview, 0).performClick();
        GoodDetailActivity detail = follow(search, GoodDetailActivity.class);
        waitUntil("the good's info", () -> text(detail, R.id.tv_good_title).length() > 0);
        return detail;
    }
}
