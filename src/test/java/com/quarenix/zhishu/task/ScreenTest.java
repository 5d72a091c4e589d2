/*
 * Shared helpers for the task screen tests, built on Robolectric and on AppTestBase's login, token
 * and waitUntil. A test opens a screen with main(tab), waits on a list with list() and reaches a
 * row with row(). It then reads or acts on what is shown with texts(), tap() or pull(). earn()
 * calls the server directly, so balances change without any screen. Every wait goes through
 * waitUntil, because lists and server replies arrive after the call that starts them returns.
 */
package com.quarenix.zhishu.task;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarenix.zhishu.AppTestBase;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.MainActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertFalse;

/** What the task, coin, team and notice tests do on screen. */
abstract class ScreenTest extends AppTestBase {

    /** Coins earned away from these screens: a card-code sign-in, +10 and one coin record. */
    static void earn() {
        // blockingFirst holds the test until the service's first emission, so the coin is credited
        // before the caller goes on; an error from the call is thrown here instead of surfacing
        // later on a screen.
        Api.getApiService().sign2code(token(), RequestBody.create(MediaType.parse("application/json"),
                "{\"secretId\":\"ZS7P5A0O5Q4W2I7O\"}")).blockingFirst();
    }

    /** MainActivity as the app opens it after the splash, with the given tab tapped. */
    static MainActivity main(int tab) {
        // setup() drives the activity to resumed, so its views exist; the tab bar's first child is
        // the group with one view per tab, and tab indexes it (0 is the first).
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(tab).performClick();
        return main;
    }

    /** Waits for a list to hold n rows (the load-more footer counts as one). */
    static RecyclerView list(Activity a, int id, int n) {
        RecyclerView list = a.findViewById(id);
        // The adapter may still be unset right after setup, so it is checked first; the count must
        // equal n exactly, so a list that grows past n never satisfies the wait.
        waitUntil(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        return list;
    }

    /** The row at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout, and findViewHolderForAdapterPosition gives null
        // until that position is laid out, hence the wait before reading itemView.
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** All texts shown in a view, joined by "|". */
    static String texts(View v) {
        // A view that is invisible or gone hides its whole subtree. A TextView, Button included,
        // ends the recursion. For example, a group holding visible "a" and "b" and a gone "c"
        // gives "a|b|".
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Taps the view that shows a text. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches by case-insensitive containment, so a longer label that
        // includes the text also counts; the first match in tree order is clicked, and no match
        // fails the test with "no " plus the text.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text, found.isEmpty());
        found.get(0).performClick();
    }

    /**
     * A pull on a list: the layout's refresh listener, which a real pull reaches at the end of the
     * spinner's view animation (Robolectric never ends view animations).
     */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        // Reflection on the support library's private field; a rename there throws
        // NoSuchFieldException, and with no listener set get returns null, so the call on the next
        // line throws.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
