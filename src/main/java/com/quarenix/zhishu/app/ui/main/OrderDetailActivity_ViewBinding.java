/*
 * Butter Knife view binding for OrderDetailActivity. The constructor finds each required view in
 * source, casts it and writes it into the activity's fields, and routes clicks on the submit
 * button, the upload area and the back text to onViewClicked through debouncing listeners. unbind
 * clears those fields and listeners and may run only once per binding.
 */
package com.quarenix.zhishu.app.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View taskGetView;

  private View uploadPicView;

  private View tvBackView;

  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or has another type;
    // the quoted text is used in that error message.
    target.tv_taskChildTitle = Utils.findRequiredViewAsType(source, R.id.task_child_title, "field 'tv_taskChildTitle'", TextView.class);
    target.tv_taskChildSubTitle = Utils.findRequiredViewAsType(source, R.id.task_child_subtitle, "field 'tv_taskChildSubTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.task_award = Utils.findRequiredViewAsType(source, R.id.task_award, "field 'task_award'", TextView.class);
    target.userCardUploadHint = Utils.findRequiredViewAsType(source, R.id.userCardUploadHint, "field 'userCardUploadHint'", TextView.class);
    // This view is both a field and a click source, so it is found once, then cast, then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.task_get, "field 'bt_getTask' and method 'onViewClicked'");
    target.bt_getTask = Utils.castView(view, R.id.task_get, "field 'bt_getTask'", Button.class);
    taskGetView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap does
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userCardImage = Utils.findRequiredViewAsType(source, R.id.userCardImage, "field 'userCardImage'", ImageView.class);
    target.userCardUploadBtn = Utils.findRequiredViewAsType(source, R.id.userCardUploadBtn, "field 'userCardUploadBtn'", ImageView.class);
    target.edOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_orderRemark, "field 'edOrderRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_pic, "field 'relativeLayoutUpload' and method 'onViewClicked'");
    target.relativeLayoutUpload = Utils.castView(view, R.id.upload_pic, "field 'relativeLayoutUpload'", RelativeLayout.class);
    uploadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back text has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_taskChildTitle = null;
    target.tv_taskChildSubTitle = null;
    target.tvTitle = null;
    target.task_award = null;
    target.userCardUploadHint = null;
    target.bt_getTask = null;
    target.userCardImage = null;
    target.userCardUploadBtn = null;
    target.edOrderRemark = null;
    target.relativeLayoutUpload = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    taskGetView.setOnClickListener(null);
    taskGetView = null;
    uploadPicView.setOnClickListener(null);
    uploadPicView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
