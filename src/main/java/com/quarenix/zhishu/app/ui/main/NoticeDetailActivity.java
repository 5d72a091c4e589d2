/*
 * Shows one notice's title, publish time and body text. initData reads the notice id from the
 * intent, opens a loading dialog and asks the presenter for that notice. bindData fills the three
 * text views, and disDialog closes the loading dialog; both are public so the loading flow can
 * finish from outside this class.
 */
package com.quarenix.zhishu.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.droidlover.xdroidmvp.router.Router;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.model.NoticeDetailResults;
import com.quarenix.zhishu.app.present.NoticeDetailPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;

import me.leefeng.promptlibrary.PromptDialog;

public class NoticeDetailActivity extends BaseActivity<NoticeDetailPresent> {
    @BindView(R.id.notice_title)
    TextView notice_title;
    @BindView(R.id.notice_time)
    TextView notice_time;
    @BindView(R.id.notice_info)
    TextView notice_info;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Taken from the intent under "noticeId", the same key launch writes. It is null if the screen
     * is started without that extra.
     */
    private String noticeId;
    /**
     * Created only in initData, which is why disDialog checks it for null.
     */
    private PromptDialog promptDialog;

    @OnClick({
            R.id.tv_back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }


    public static void launch(Activity activity, String noticeId) {
        // The id is carried as a string extra, and initData reads it back under the same key.
        Router.newIntent(activity).to(NoticeDetailActivity.class).putString("noticeId", noticeId).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        noticeId = intent.getStringExtra("noticeId");
        tvTitle.setText("公告详情");
        promptDialog = new PromptDialog(this);
        // The dialog stays up until disDialog is called; bindData does not close it.
        promptDialog.showLoading("加载中");
        getmPresenter().getNoticeDetail(noticeId);
    }

    @Override
    public NoticeDetailPresent newP() {
        return new NoticeDetailPresent(this);
    }

    public void bindData(NoticeDetailResults.DataDTO dataDTO)
    {
        notice_title.setText(dataDTO.getNoticeTitle());
        // The creation time is shown after a fixed label, exactly as the result provides it.
        notice_time.setText("发布时间："+dataDTO.getCreateTime());
        notice_info.setText(dataDTO.getNoticeComment());
    }

    public void disDialog()
    {
        // Guards the case where disDialog runs before initData has created the dialog.
        if (promptDialog != null)
        {
            promptDialog.dismiss();
        }
    }
}
