/*
 * Order detail and proof-upload screen: initData reads the order id from the launching intent and
 * asks OrderDetailPresent for that order, and bindData fills the screen with order data and
 * requests the task detail by its task child id. The user picks a gallery image or takes a photo
 * through an action sheet. The result comes back in onActivityResult, is turned into a File and
 * passed to the presenter's upload, and uploadSuccess stores the returned url and shows the image.
 * Submit only proceeds once url is non-empty, and getSuccess closes the screen. An order whose
 * status is not 0 is shown read-only.
 */
package com.quarenix.zhishu.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.droidlover.xdroidmvp.imageloader.ILFactory;
import com.droidlover.xdroidmvp.imageloader.ILoader;
import com.droidlover.xdroidmvp.kit.Kits;
import com.droidlover.xdroidmvp.router.Router;
import com.gyf.barlibrary.ImmersionBar;
import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.constant.MyConstant;
import com.quarenix.zhishu.app.kit.AppSetting;
import com.quarenix.zhishu.app.kit.PermissionUtils;
import com.quarenix.zhishu.app.kit.Tools;
import com.quarenix.zhishu.app.model.OrderDetailResults;
import com.quarenix.zhishu.app.model.TaskChildDetailResults;
import com.quarenix.zhishu.app.present.OrderDetailPresent;
import com.quarenix.zhishu.app.ui.base.BaseActivity;

import java.io.File;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresent> {
    /**
     * The view fields are assigned by OrderDetailActivity_ViewBinding, so they must stay
     * non-private and keep the names used there.
     */
    TextView tv_taskChildTitle;
    TextView tv_taskChildSubTitle;
    TextView    tvTitle;
    TextView    task_award;
    TextView    userCardUploadHint;
    Button      bt_getTask;
    ImageView   userCardImage;
    ImageView   userCardUploadBtn;
    EditText    edOrderRemark;
    RelativeLayout relativeLayoutUpload;
    /**
     * Created in initData; the action sheet and mHandler both use it, so neither may run before
     * initData.
     */
    private PromptDialog dialog;
    private String       orderId;
    private Boolean uploaded = false;
    private static final int UPLOAD_FINISH = 1;
    private static final int UPLOADING = 3;
    /**
     * Empty until uploadSuccess stores the server url; onViewClicked refuses to submit while it is
     * empty.
     */
    private String url="";
    private String orderRemark = "";
    /**
     * 定义用来处理消息的函数
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_FINISH:
                    String upload_str = (String) msg.obj;
                    uploaded = !"".equals(upload_str);
                    if (!uploaded) {
                        dialog.showError("上传失败");
                        userCardImage.setImageResource(R.mipmap.info_img_id);
                    } else {
                        dialog.showSuccess("上传成功");
                        if (tempFile != null||upload_str.equals("")) {
                            ILFactory.getLoader().loadFile(userCardImage, tempFile, null);
                        }
                    }
                    break;
                case UPLOADING:
                    showAlert("开始上传照片");
                    break;
            }
        }
    };

    /**
     * Starts this screen with the id under the extra key "orderId", which initData reads back with
     * the same key.
     */
    public static void launch(Activity activity,String orderId) {
        Router.newIntent(activity)
                .to(OrderDetailActivity.class)
                .putString("orderId",orderId)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
        // Must be created before any click can open the action sheet that uses it.
        dialog = new PromptDialog(this);
        orderId = getIntent().getStringExtra("orderId");
        tvTitle.setText("提交截图");
        // The stored "TOKEN" preference is sent with the order id to fetch the order.
        getmPresenter().getOrderDetail(AppSetting.Initial(this).getStringPreferences("TOKEN"),orderId);
    }

    /**
     * Wired by the binding class to the back text, the submit button and the upload area.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.task_get:
                // Submitting is blocked until an upload has set url, so the remark alone cannot be
                // sent.
                if(Kits.Empty.check(url)){
                    showAlert("请上传截图");
                }else{
                    orderRemark = String.valueOf(edOrderRemark.getText());
                    getmPresenter().submitOrder(AppSetting.Initial(this).getStringPreferences("TOKEN"),orderId,url,orderRemark);
                }
                break;
            case R.id.upload_pic:
                uploadPic();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a bottom sheet with gallery, camera and cancel entries. Each entry first checks
     * permission with its own request code and launches nothing if that check fails.
     */
    private void uploadPic() {
        dialog.getAlertDefaultBuilder()
                .sheetCellPad(0)
                .round(0);
        PromptButton cancel = new PromptButton("取消", null);
        cancel.setTextColor(Color.parseColor("#0076ff"));

        dialog.getAlertDefaultBuilder()
                .textSize(12)
                .textColor(Color.GRAY);
        PromptButton[] pbs = new PromptButton[]{
                new PromptButton("从相册选择", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        // The gallery path also goes through isCameraPermission, but with
                        // REQUEST_PREMISS_PHOTO, so the two paths can be told apart by request
                        // code.
                        if(PermissionUtils.isCameraPermission(OrderDetailActivity.this, MyConstant.REQUEST_PREMISS_PHOTO)) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(Intent.createChooser(intent, "请选择图片"), MyConstant.REQUEST_PICK);
                        }
                    }
                }),
                new PromptButton("拍照", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        if(PermissionUtils.isCameraPermission(OrderDetailActivity.this, MyConstant.REQUEST_PREMISS_CAMERA)) {
                            openCamera();
                        }
                    }
                })
        };
        dialog.showAlertSheet("", true, cancel, pbs);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or shot uploads nothing.
        switch (requestCode) {
            // The camera wrote into tempFile, which openCamera set before launching, so the upload
            // Uri is rebuilt from that file.
            case MyConstant.REQUEST_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    UploadFile(Uri.fromFile(tempFile));
                }
                break;
            case MyConstant.REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // tempFile is replaced by the picked image's real path so that a later
                    // upload-finished message can show this picture locally.
                    tempFile = new File(Tools.getRealFilePathFromUri(this, data.getData()));
                    UploadFile(data.getData());
                }
                break;
        }
    }

    /**
     * A null Uri skips the upload. Otherwise the Uri is resolved back to a filesystem path, so
     * both file Uris from the camera and content Uris from the gallery reach the presenter as a
     * File.
     */
    private void UploadFile(Uri uri) {
        if (uri == null) {
            return;
        }
        final File file = new File(Tools.getRealFilePathFromUri(context, uri));
        getmPresenter().upload(file);
    }

    /**
     * Last chosen photo: set by openCamera before the camera starts, replaced on a gallery pick,
     * and read by onActivityResult and mHandler.
     */
    private File tempFile;
    private void openCamera() {
        // The file name is the current millisecond time, for example 1700000000000.jpg under
        // image/ on external storage, so each shot gets a new file.
        tempFile = new File(Tools.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.quarenix.zhishu.fileProvider", tempFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, MyConstant.REQUEST_CAPTURE);
    }

    @Override
    public OrderDetailPresent newP() {
        return new OrderDetailPresent(this);
    }

    /**
     * The award label is prefixed text plus the number, so an award of 50 reads "审核通过后可获得金币：50".
     */
    public void setResults(TaskChildDetailResults.DataDTO results) {
        tv_taskChildTitle.setText(results.getTaskChildTitle());
        tv_taskChildSubTitle.setText(results.getTaskChildSubTitle());
        task_award.setText("审核通过后可获得金币："+results.getAwardNumber());
    }

    public void getSuccess() {
        showAlert("提交成功");
        showKeyboard(false);
        finish();
    }

    /**
     * Storing url is what unlocks submit. The upload button and hint are hidden and the remote
     * copy replaces the local preview.
     */
    public void uploadSuccess(String url) {
        userCardUploadBtn.setVisibility(View.GONE);
        userCardUploadHint.setVisibility(View.GONE);
        this.url = url;
        ILFactory.getLoader().loadNet(userCardImage, url, null);
    }
    public void bindData(OrderDetailResults.DataDTO results) {
        getmPresenter().getTaskDetail(AppSetting.Initial(this).getStringPreferences("TOKEN"),results.getTaskChildId());
        // Status 0 leaves the form editable. Any other status shows the saved file and remark,
        // disables the upload area and remark field, and hides submit, so no second submission can
        // start.
        if(results.getOrderStatus()!=0){
            userCardUploadBtn.setVisibility(View.GONE);
            userCardUploadHint.setVisibility(View.GONE);
            relativeLayoutUpload.setClickable(false);
            ILFactory.getLoader()
                    .loadNet(userCardImage,results.getFileUrl(),new ILoader.Options(R.mipmap.placeholder).scaleType(ImageView.ScaleType.FIT_XY));
            edOrderRemark.setEnabled(false);
            edOrderRemark.setText(results.getOrderRemark());
            bt_getTask.setVisibility(View.GONE);
        }
    }

}
