/*
 * Hosts the app's five-tab bottom navigation and a paging container whose pages follow the tabs,
 * and handles leaving the app through the back key. initData first builds the tab items, then the
 * navigation controller, then a pager adapter sized and titled from that controller, and links the
 * two. It then selects the tab index passed in through launch. A back press only exits if it comes
 * within two seconds of the previous one.
 */
package com.quarenix.zhishu.app.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.adapter.MyViewPagerAdapter;
import com.quarenix.zhishu.app.ui.base.BaseActivity;
import com.quarenix.zhishu.app.widget.NoTouchViewPager;

import java.util.ArrayList;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class MainActivity extends BaseActivity {
    /**
     * Starts at 0, so the first back press always finds more than 2000 ms elapsed and shows the
     * hint instead of exiting.
     */
    private long exitTime = 0;

    private PageNavigationView tab;
    private NoTouchViewPager viewPager;
    private NavigationController mNavigationController;

    private BaseTabItem mHomeTabItem;//首页
    private BaseTabItem mVideoTabItem;//视频
    private BaseTabItem mDpsTabItem;//短剧
    private BaseTabItem mSignTabItem;//签到
    private BaseTabItem mMineTabItem;//我的

    /**
     * Reassigned by each creatNormalItem call, so after initTab it refers to the last tab built.
     */
    private NormalItemView normalItemView;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewPager = (NoTouchViewPager) findViewById(R.id.viewPager);
        tab = (PageNavigationView) findViewById(R.id.tab);
        // The items must exist before build, because addItem receives these fields.
        initTab();
        mNavigationController = tab.custom()
                .addItem(mHomeTabItem)
                .addItem(mVideoTabItem)
                .addItem(mDpsTabItem)
                .addItem(mSignTabItem)
                .addItem(mMineTabItem)
                .build();

        // Titles are collected in tab order, so adapter page i carries the title of tab i.
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < mNavigationController.getItemCount(); i++) {
            titles.add(mNavigationController.getItemTitle(i));
        }

        viewPager.setAdapter(new MyViewPagerAdapter(super.getSupportFragmentManager(), mNavigationController.getItemCount(),titles));
        // The limit of 6 is above the five pages, so no page is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(6);
        mNavigationController.setupWithViewPager(viewPager);
        mNavigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {

            }

            @Override
            public void onRepeat(int index) {

            }
        });
        // The tab that launch asked for.
        mNavigationController.setSelect(getIntent().getIntExtra("SELECT_INDEX", 0));
    }

    /**
     * The index goes into the extra that initData reads. Out of range values go straight to
     * setSelect, and a missing extra falls back to tab 0.
     */
    public static void launch(Activity activity, int index) {
        Router.newIntent(activity)
                .to(MainActivity.class)
                .data(new Bundle())
                .putInt("SELECT_INDEX", index)
                .launch();
    }

    /**
     * Each call creates a fresh item view with the given icon pair and text. It sets one text
     * color for the unselected state and another for the selected state.
     */
    private BaseTabItem creatNormalItem(int normalDrawable, int checkDrawable, String text) {
        normalItemView = new NormalItemView(this);
        normalItemView.initialize(normalDrawable, checkDrawable, text);
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.agency_dis));
        normalItemView.setTextCheckedColor(getResources().getColor(R.color.agency));
        return normalItemView;
    }

    private void initTab() {
        mHomeTabItem = creatNormalItem(R.mipmap.ic_home, R.mipmap.ic_home_1, "首页");
        mVideoTabItem = creatNormalItem(R.mipmap.ic_video, R.mipmap.ic_video_1, "小视频");
        mDpsTabItem = creatNormalItem(R.mipmap.ic_videos, R.mipmap.ic_videos_1, "短剧");
        mSignTabItem = creatNormalItem(R.mipmap.ic_sign, R.mipmap.ic_sign_1, "签到");
        mMineTabItem = creatNormalItem(R.mipmap.ic_mine, R.mipmap.ic_mine_1, "我的");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false without calling super, so the default finish never runs and
        // exit alone decides whether to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // Example: with a press at t=10000 ms, exitTime becomes 10000. A second press at 11500
        // gives 1500, which is not above 2000, so the app exits; a press at 12500 instead gives
        // 2500 and shows the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            getvDelegate().toastShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // After finish, System.exit ends the whole process rather than only this activity.
            System.exit(0);
        }
    }
}
