/*
 * Supplies the fragments for a tabbed pager, choosing each page by the title string at its
 * position rather than by the index itself. getItem switches on that title and creates a new
 * fragment for the matching tab. For the short-video tab it first checks whether the content SDK
 * started; if so, initDrawWidget builds a draw-feed widget and the page shows that widget's
 * fragment, and otherwise it shows a fallback fragment. The page count comes from the size passed
 * in, not from the title list.
 */
package com.quarenix.zhishu.app.adapter;

import static com.quarenix.zhishu.app.constant.MyConstant.MAIN_CHAT_TITLE;
import static com.quarenix.zhishu.app.constant.MyConstant.MAIN_DJ_TITLE;
import static com.quarenix.zhishu.app.constant.MyConstant.MAIN_HOME_TITLE;
import static com.quarenix.zhishu.app.constant.MyConstant.MAIN_MINE_TITLE;
import static com.quarenix.zhishu.app.constant.MyConstant.MAIN_SIGN_TITLE;
import static com.quarenix.zhishu.app.constant.MyConstant.MAIN_VIDEO_TITLE;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.droidlover.xdroidmvp.log.XLog;
import com.quarenix.zhishu.app.kit.DPHolder;
import com.quarenix.zhishu.app.ui.fragment.ChatFragment;
import com.quarenix.zhishu.app.ui.fragment.CoinFragmentBack;
import com.quarenix.zhishu.app.ui.fragment.DpsFragment;
import com.quarenix.zhishu.app.ui.fragment.HomeFragment;
import com.quarenix.zhishu.app.ui.fragment.MineFragment;
import com.quarenix.zhishu.app.ui.fragment.SignFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Replaced by the constructor's list, which is kept by reference, so later changes to the
     * caller's list change the titles getItem sees.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    /**
     * Must not exceed titleList's length, or getItem throws IndexOutOfBoundsException for the
     * extra positions; for example, size 5 with 4 titles fails at position 4.
     */
    private int size;
    /**
     * Kept across getItem calls and holds the last fragment created.
     */
    private Fragment mFragment;

    private IDPWidget mIDPWidget;

    public MyViewPagerAdapter(FragmentManager fm, int size, ArrayList<String> titleList) {
        super(fm);
        this.titleList = titleList;
        this.size = size;
    }

    @Override
    public Fragment getItem(int position) {

        // The title, not the position, picks the page: with a list of home then mine titles,
        // position 1 yields a MineFragment. A null title makes the switch throw
        // NullPointerException.
        String title=titleList.get(position);
        // Case labels must be compile-time constants, which the static final literals in
        // MyConstant are. A title matching none of the six cases assigns nothing, so the method
        // returns the fragment from the previous call, or null on the first call.
        switch (title) {
            case MAIN_HOME_TITLE:
                 mFragment = HomeFragment.newInstance();
                 break;

            case MAIN_MINE_TITLE:
                mFragment = MineFragment.newInstance();
                break;

            case MAIN_SIGN_TITLE:
                mFragment = SignFragment.newInstance();
                break;

            case MAIN_CHAT_TITLE:
                mFragment = ChatFragment.newInstance();
                break;

            case MAIN_DJ_TITLE:
                mFragment = DpsFragment.newInstance();
                break;

            case MAIN_VIDEO_TITLE:// 小视频
                // The widget is built only when DPSdk reports a successful start; otherwise the
                // page shows a CoinFragmentBack.
                if(DPSdk.isStartSuccess()) {
                    // Must run before the next line: it replaces mIDPWidget with a newly built
                    // widget whose fragment is then taken. Each time this case runs, a fresh
                    // widget is built.
                    initDrawWidget();
                    mFragment = mIDPWidget.getFragment();
                }else{
                    mFragment = CoinFragmentBack.newInstance();
                }
                break;
        }
        return mFragment;
    }



    private void initDrawWidget() {
        // Sets the ad offset and the title top margin both to 49, then attaches an ad listener and
        // a feed listener.
        DPWidgetDrawParams paramsList = DPWidgetDrawParams.obtain()
                .adOffset(49)
                .titleTopMargin(49)
                .hideClose(true, null) // 隐藏顶部关闭按钮
                .showGuide(false) // 不显示底部上划引导
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        // The map is logged only when present, but the base listener method is
                        // called either way.
                        if (map != null) {
                            XLog.e( "小视频广告展示= " + map.toString());
                        }
                        super.onDPAdShow(map);
                    }
                })
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPRefreshFinish() {
                        XLog.e( "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPPageChange(int i) {
                        XLog.e( "onDPPageChange: " + i);
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> map) {
                        XLog.e( "onDPVideoPlay");
                    }

                    @Override
                    public void onDPPageStateChanged(DPPageState dpPageState) {
                        XLog.e( "onDPPageStateChanged pageState = " + dpPageState.toString());
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        XLog.e( "onDPVideoCompletion: ");
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        XLog.e( "onDPVideoOver");
                    }

                    @Override
                    public void onDPClose() {
                        XLog.e( "onDPClose");
                    }

                    @Override
                    public void onDPRequestStart(Map<String, Object> map) {
                        XLog.e( "onDPRequestStart");
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        XLog.e( "onDPRequestSuccess");
                    }

                    @Override
                    public void onDPRequestFail(int i, String s, Map<String, Object> map) {
                        XLog.e("onDPRequestFail");
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        XLog.e( "onDPClickAuthorName");
                    }

                    @Override
                    public void onDPClickAvatar(Map<String, Object> map) {
                        XLog.e( "onDPClickAvatar");
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> map) {
                        XLog.e( "onDPClickComment");
                    }

                    @Override
                    public void onDPClickLike(boolean b, Map<String, Object> map) {
                        XLog.e( "onDPClickLike");
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> map) {
                        XLog.e( "onDPVideoPause");
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> map) {
                        XLog.e( "onDPVideoContinue");
                    }

                    @Override
                    public void onDPClickShare(Map<String, Object> map) {
                        // 点击分享回调
                        XLog.e("onDPClickShare " + map.toString());
                    }
                });
        // The widget built from these params overwrites any widget kept from an earlier call.
        mIDPWidget = DPHolder.getInstance().buildDrawWidget(paramsList);
    }


    /**
     * Returns size rather than titleList.size(), so the pager asks for exactly as many pages as
     * the constructor was told.
     */
    @Override
    public int getCount() {
        return size;
    }
}
