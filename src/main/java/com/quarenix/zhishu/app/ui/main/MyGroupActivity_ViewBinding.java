/*
 * Connects a MyGroupActivity to its inflated layout. The constructor looks up four required views
 * by id and stores them into the activity's fields. It then puts a debounced click listener on the
 * back view, which forwards clicks to the activity's OnViewClicked. unbind undoes this only once:
 * it clears the fields and detaches the listener, and a second call throws.
 */
package com.quarenix.zhishu.app.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xstatecontroller.XStateController;

import com.quarenix.zhishu.R;

public class MyGroupActivity_ViewBinding<T extends MyGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it attached here, since the back view is not stored in
   * any activity field.
   */
  private View tvBackView;

  public MyGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the layout must contain all of these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XStateController.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'OnViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled on the next line before the fields are cleared, so any repeated unbind
    // stops here instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.swipeRefreshLayout = null;
    target.xrecyclerview = null;
    target.contentLayout = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;

  }
}
