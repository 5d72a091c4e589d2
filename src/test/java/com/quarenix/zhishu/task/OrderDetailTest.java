/*
 * Tests handing in a screenshot for a claimed order, picked from the gallery or taken by camera.
 * Before each test the user logs in, claims T1001 and keeps its orderId, and the app holds camera
 * and storage permissions so neither path stops to ask. choose() opens the sheet and returns the
 * intent started for a result; the test then plays the other app by writing a file and calling
 * receiveResult, and waits for the upload button to hide.
 */
package com.quarenix.zhishu.task;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.App;
import com.quarenix.zhishu.app.model.OrderDetailResults;
import com.quarenix.zhishu.app.net.Api;
import com.quarenix.zhishu.app.ui.main.OrderDetailActivity;
import com.quarenix.zhishu.app.ui.main.TaskDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Handing in a screenshot for a claimed task. */
public class OrderDetailTest extends ScreenTest {
    /**
     * Bytes written as the screenshot's contents in both tests.
     */
    private static final byte[] SHOT = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
    private String orderId;

    @Before
    public void claim() {
        login();
        orderId = Api.getApiService().getTaskChild(token(), "T1001").blockingFirst().getData().getOrderId();
        shadowOf((Application) App.getContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void pickAScreenshotFromTheGalleryAndSubmit() throws Exception {
        TaskDetailActivity task = Robolectric.buildActivity(TaskDetailActivity.class, new Intent().putExtra("TaskChildId", "T1001")).setup().get();
        TextView go = task.findViewById(R.id.task_get);
        // The task screen's button changes to the submit label once it sees the claim.
        waitUntil("claimed task", () -> go.getText().toString().equals("去提交"));
        go.performClick();
        OrderDetailActivity order = shown(next(task, OrderDetailActivity.class));
        assertEquals("下载并注册阅读App|注册后截图个人中心页面|审核通过后可获得金币：300|",
                texts((View) order.findViewById(R.id.task_child_title).getParent()));
        order.findViewById(R.id.task_get).performClick();
        // Submitting with no picture is refused with a toast.
        assertEquals("请上传截图", ShadowToast.getTextOfLatestToast());

        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), SHOT);
        ShadowActivity.IntentForResult pick = choose(order, "从相册选择");
        // The started intent is a chooser whose wrapped intent is ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, pick.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // Feeds back the temp file's file URI as if the gallery had returned it.
        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        waitUntil("uploaded", () -> order.findViewById(R.id.userCardUploadBtn).getVisibility() == View.GONE);

        ((EditText) order.findViewById(R.id.et_orderRemark)).setText("已注册");
        order.findViewById(R.id.task_get).performClick();
        waitUntil("submitted", order::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        OrderDetailResults.DataDTO sent = Api.getApiService().getOrderDetail(token(), orderId).blockingFirst().getData();
        // Status 1 is what the server holds after a hand-in; the stored file URL keeps the .png
        // suffix.
        assertEquals(1, (int) sent.getOrderStatus());
        assertEquals("已注册", sent.getOrderRemark());
        assertTrue(sent.getFileUrl().endsWith(".png"));

        // a submitted order shows read-only
        OrderDetailActivity again = shown(open());
        waitUntil("read-only", () -> again.findViewById(R.id.task_get).getVisibility() == View.GONE);
        EditText remark = again.findViewById(R.id.et_orderRemark);
        assertEquals("已注册", remark.getText().toString());
        assertFalse(remark.isEnabled());
    }

    @Test
    public void aCameraShotIsUploaded() throws Exception {
        OrderDetailActivity order = shown(open());
        ShadowActivity.IntentForResult shoot = choose(order, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.intent.getAction());
        // the camera app writes the shot where the FileProvider address points: external storage
        Uri output = shoot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.quarenix.zhishu.fileProvider", output.getAuthority());
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", "")).toPath(), SHOT);
        // Null data: the camera writes to the output URI instead of returning one.
        shadowOf(order).receiveResult(shoot.intent, Activity.RESULT_OK, null);
        waitUntil("uploaded", () -> order.findViewById(R.id.userCardUploadBtn).getVisibility() == View.GONE);
    }

    private OrderDetailActivity open() {
        return Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId)).setup().get();
    }

    private static OrderDetailActivity shown(OrderDetailActivity order) {
        // The title fills in once the order detail arrives; the caller gets the same activity
        // back.
        waitUntil("order", () -> ((TextView) order.findViewById(R.id.task_child_title)).getText().length() > 0);
        return order;
    }

    /** Taps the upload area, then a cell of the sheet; returns what it started for a result. */
    private static ShadowActivity.IntentForResult choose(OrderDetailActivity order, String cell) {
        shadowOf(Looper.getMainLooper()).idle(); // a tap in the same frame as the last one is dropped
        order.findViewById(R.id.upload_pic).performClick();
        // The sheet is the latest dialog; tap finds the cell by its text in the dialog's decor
        // view.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cell);
        return shadowOf(order).getNextStartedActivityForResult();
    }
}
