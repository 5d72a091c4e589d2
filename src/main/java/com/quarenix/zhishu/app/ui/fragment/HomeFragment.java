/*
 * Shows the home screen: a banner carousel above a paged, pull-to-refresh list of tasks, plus an
 * optional interstitial ad. initData sizes the banner, wires the list and state views, and asks
 * the presenter for the banner list and page 1 of tasks. The public methods further down
 * (bindData, bindBannerList, setEmpty, setErro, dismisDia, setBannerGone) take loaded results or
 * failures and update the views. The stored "TOKEN" preference goes with every task request. The
 * "mediatom" preference, when exactly "true", turns on the ad shown after data binds.
 */
package com.quarenix.zhishu.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.adapter.HomeTasksAdapter;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.ScreenUtils;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.BannerListResults;
import com.quarenix.zhishu.app.model.HomeTaskResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.present.PHomePresent;
import com.quarenix.zhishu.app.ui.base.BaseFragment;
import com.quarenix.zhishu.app.ui.main.TaskDetailActivity;
import com.quarenix.zhishu.app.ui.web.DetailWebViewActivity;
import com.quarenix.zhishu.app.widget.CustomLoadMoreFooter;
import com.quarenix.zhishu.app.widget.EmptyView;
import com.quarenix.zhishu.app.widget.LoadingView;
import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdInterstitial;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

/**
 * The presenter comes from newP, and BaseFragment supplies getP, context and the bound view fields
 * used below.
 */
public class HomeFragment extends BaseFragment<PHomePresent> {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @BindView(R.id.homerecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.homeswipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built once in initAdapter and reused, so page loads replace or append rows in the same
     * adapter.
     */
    HomeTasksAdapter adapter;
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;  //Banner 视图
    @BindView(R.id.home_banner)//首页banner
    MZBannerView mzBannerView;//首页banner

    /**
     * Null unless the "mediatom" preference is "true"; showMediaTomAds and onDestroy check for
     * null before use.
     */
    private YdInterstitial ydInterstitial;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first because it resizes the banner before any pages are set on it.
        initView();
        initAdapter();
        contentLayout.showLoading();
        //获取banner列表
        getP().getHomeBannerList();
        // Starts at page 1; later pages come from the list's load-more callback.
        getP().loadData(AppSetting.Initial(context).getStringPreferences("TOKEN"),1);
        //初始化媒到自有广告
        if (AppSetting.Initial(context).getStringPreferences("mediatom")!=null){
            // The value must equal the exact string "true"; any other value, or a missing one,
            // skips the ad.
            if (AppSetting.Initial(context).getStringPreferences("mediatom").equals("true")){
                LoadMediaTomInsertAds();
            }
        }
    }

    /**
     * Builds a 600x800 interstitial with the key stored under "mtinsert" and requests it at once;
     * it is displayed later by onAdReady or by the delayed call in bindData.
     */
    private void LoadMediaTomInsertAds() {
        String mediatomKey = AppSetting.Initial(context).getStringPreferences("mtinsert");
        ydInterstitial = new YdInterstitial.Builder(getActivity())
                .setKey(mediatomKey)
                .setWidth(600)
                .setHeight(800)
                .setInterstitialListener(new AdViewInterstitialListener() {
                    @Override
                    public void onAdReady() {
                        //插屏广告准备好可以显示了
                        if (contentLayout.isShown()){
                            showMediaTomAds();
                        }
                    }

                    @Override
                    public void onAdClick(String adKey) {
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {

                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdDisplay() {
                    }
                }).build();
        ydInterstitial.requestInterstitial();
    }

    private void showMediaTomAds() {
        // Both the ad-ready callback and the delayed call in bindData come through here, and the
        // ad is shown only once it reports ready.
        if (ydInterstitial != null && ydInterstitial.isReady()) {
            ydInterstitial.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the interstitial, which is held only when ads were enabled.
        if (ydInterstitial != null) {
            ydInterstitial.destroy();
        }
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new HomeTasksAdapter(getContext());
        }
        xrecyclerview.verticalLayoutManager(getContext()).setAdapter(adapter);
        // Opening a task needs both user info and a non-empty token; otherwise the user is only
        // told to log in.
        adapter.setRecItemClick(new RecyclerItemCallback<HomeTaskResults.DataDTO.RecordsDTO, HomeTasksAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, HomeTaskResults.DataDTO.RecordsDTO dtoRecords, int action, HomeTasksAdapter.ViewHolder holder) {
                super.onItemClick(position, dtoRecords, action, holder);
                if (getUserInfo()!=null && !Tools.isEmpty(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"))) {
                    TaskDetailActivity.launch(getActivity(), dtoRecords.getTaskChildId());
                } else {
                    showAlert("请登录后查看");
                }
            }
        });
        xrecyclerview.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A full refresh reloads the banners as well and restarts the list at page 1.
                contentLayout.showLoading();
                //获取banner列表
                getP().getHomeBannerList();
                getP().loadData(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"),1);
            }

            @Override
            public void onLoadMore(int currentPage) {
                // currentPage comes from the list and is passed straight to the presenter;
                // bindData then appends that page.
                getP().loadData(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"),currentPage);
            }
        });

        xrecyclerview.loadMoreFooterView(new CustomLoadMoreFooter(getContext()));

        EmptyView emptyView = new EmptyView(getContext());
        // Tapping the empty view retries the same full reload as a pull-to-refresh.
        emptyView.setCustomCallBack(new EmptyView.CustomCallBack() {
            @Override
            public void onclick(View v) {
                contentLayout.showLoading();
                //获取banner列表
                getP().getHomeBannerList();
                getP().loadData(AppSetting.Initial(getContext()).getStringPreferences("TOKEN"),1);
            }
        });
        contentLayout.emptyView(emptyView);
        contentLayout.loadingView(new LoadingView(getContext()));
    }



    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        if(mzBannerView.isShown()){
            mzBannerView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        mzBannerView.pause();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if(mzBannerView.isShown()){
            mzBannerView.start();
        }
    }

    @Override
    public PHomePresent newP() {
        return new PHomePresent(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_fragment_home;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    private void initView() {
        ViewGroup.LayoutParams mLayoutParams = mzBannerView.getLayoutParams();
        mLayoutParams.width = ScreenUtils.getScreenWidth(context);
        // Keeps a 16:9 banner across the full screen width; with integer math a 1080 px width
        // gives 1080*9/16 = 607 px.
        mLayoutParams.height = ScreenUtils.getScreenWidth(context) * 9/16;
        mzBannerView.setLayoutParams(mLayoutParams);
        // The swipe gesture is passed on to the list's own refresh handling, so both pull controls
        // run the same reload path.
        contentLayout.showLoading();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                xrecyclerview.onRefresh();
            }
        });
    }

    /**
     * Switches the state controller to the empty view set up in initAdapter.
     */
    public void setEmpty(){contentLayout.showEmpty();};
    public void setErro(){
        contentLayout.showError();
    }
    public void dismisDia(){
        // Stops the swipe spinner without changing which state view is shown.
        swipeRefreshLayout.setRefreshing(false);
    };

    public void bindData(int pageNo,HomeTaskResults.DataDTO dataDTOList) {
        // Pages after the first are appended and page 1 replaces the list; e.g. pageNo 3 of 5 adds
        // rows, and setPage(3, 5) leaves load-more enabled.
        if (pageNo > 1) {
            adapter.addData(dataDTOList.getRecords());
        } else {
            adapter.setData(dataDTOList.getRecords());
        }
        xrecyclerview.setPage(pageNo, dataDTOList.getPages());
        swipeRefreshLayout.setRefreshing(false);
        contentLayout.showContent();
        // Waits 2000 ms after content appears before trying the interstitial; if it is not ready
        // by then, nothing is shown here.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                if (AppSetting.Initial(context).getStringPreferences("mediatom")!=null){
                    if (AppSetting.Initial(context).getStringPreferences("mediatom").equals("true")){
                        showMediaTomAds();
                    }
                }
            }
        }, 2000);

    }

    /**
     * 获取首页轮播海报
     */
    public void bindBannerList(List<BannerListResults.DataDTO> dataDTOList) {
        mzBannerView.setVisibility(View.VISIBLE);
        mzBannerView.setBannerPageClickListener(
                new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int position) {
                        // Type 0 opens the banner's own URL; type 1 opens a page on the API host
                        // built from the banner's index id; any other type does nothing on click.
                        if (dataDTOList.get(position).getAdvertiserType().intValue()==0){
                            DetailWebViewActivity.launch(getActivity(),dataDTOList.get(position).getAdvertiserUrl());
                        }else if (dataDTOList.get(position).getAdvertiserType().intValue()==1){
                            String url = Api.getApiBaseUrl()+"advertiser/home/mobile/bannerBodyPage/"+dataDTOList.get(position).getIndexId();
                            DetailWebViewActivity.launch(getActivity(),url);
                        }
                    }
                }
        );
        mzBannerView.setIndicatorVisible(true);
        // 设置数据
        mzBannerView.setPages(dataDTOList, new MZHolderCreator<MZViewHolder<BannerListResults.DataDTO>>() {
            // Shared by the holders this creator makes: createView stores the inflated image view
            // here and onBind loads into it.
            private ImageView mImageView;

            @Override
            public MZViewHolder<BannerListResults.DataDTO> createViewHolder() {
                return new MZViewHolder<BannerListResults.DataDTO>() {
                    @Override
                    public View createView(Context context) {
                        // 返回页面布局
                        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
                        mImageView = (ImageView) view.findViewById(R.id.banner_image);
                        return view;
                    }

                    @Override
                    public void onBind(Context context, int position, BannerListResults.DataDTO data) {
                        // 数据绑定
                        ILFactory.getLoader().loadNet(mImageView, data.getAdvertiserImageUrl(), new ILoader.Options(R.mipmap.placeholder).scaleType(ImageView.ScaleType.FIT_XY));
                    }
                };
            }
        });
        //开始轮播
        mzBannerView.start();
    }

    public void setBannerGone() {
        // Hides the whole banner container, not only the carousel.
        mBannerContainer.setVisibility(View.GONE);

    }
}
