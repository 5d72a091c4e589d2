/*
 * Logs in and opens the 我的 tab before each test, then follows one of its entries to a list page
 * and checks what that page renders from the server.
 */
package com.quarenix.zhishu.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.ui.main.MainActivity;
import com.quarenix.zhishu.app.ui.main.MyAwardActivity;
import com.quarenix.zhishu.app.ui.main.MyGroupActivity;
import com.quarenix.zhishu.app.ui.main.MyNoticeActivity;
import com.quarenix.zhishu.app.ui.main.NoticeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coin records, team members and notices, each from 我的. */
public class MineListsTest extends ScreenTest {
    private MainActivity main;

    @Before
    public void mine() {
        // Login comes before main(4) so the tab is built for a logged-in user.
        login();
        main = main(4);
    }

    @Test
    public void coinRecordsEmptyThenListed() {
        main.findViewById(R.id.tv_mine_award).performClick();
        MyAwardActivity awards = next(main, MyAwardActivity.class);
        View content = awards.findViewById(R.id.contentLayout);
        // With no records the page shows its tap-to-refresh view and a toast.
        waitUntil("empty view", () -> texts(content).equals("暂无数据，点击刷新|"));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        earn();
        // After a record is earned, tapping the empty view reloads the list.
        tap(content, "暂无数据，点击刷新");
        String row = texts(row(list(awards, R.id.xrecyclerview, 2), 0));
        // The time and record id vary, so the row is checked by prefix and substring.
        assertTrue(row, row.startsWith("卡密签到奖励|金币： +10|时间：") && row.contains("金币ID:R"));
    }

    @Test
    public void teamMembers() {
        main.findViewById(R.id.tv_mine_group).performClick();
        MyGroupActivity team = next(main, MyGroupActivity.class);
        RecyclerView list = list(team, R.id.xrecyclerview, 3);
        // The title carries the member count, here 2.
        assertEquals("团队成员(共2人）|", texts(team.findViewById(R.id.tv_title)));
        String named = texts(row(list, 0)), plain = texts(row(list, 1));
        assertTrue(named, named.contains("林小雨|已实名|") && named.contains("金币数：320|") && named.contains("用户id：U1002|"));
        assertTrue(plain, plain.contains("阿青|未实名|") && plain.contains("他/她的团队成员数：0|"));
    }

    @Test
    public void noticesAndOneNotice() {
        main.findViewById(R.id.tv_mine_notice).performClick();
        MyNoticeActivity notices = next(main, MyNoticeActivity.class);
        RecyclerView list = list(notices, R.id.xrecyclerview, 4);
        assertTrue(texts(row(list, 2)).contains("欢迎使用|"));
        row(list, 0).performClick();
        NoticeDetailActivity notice = next(notices, NoticeDetailActivity.class);
        // The title's parent holds the title, time and body, read together once the notice has
        // loaded.
        View body = (View) notice.findViewById(R.id.notice_title).getParent();
        waitUntil("notice", () -> texts(body).equals("签到规则调整通知|发布时间：2024-03-01 10:00:00|自3月1日起，每日签到需观看2次激励视频。|"));
    }
}
