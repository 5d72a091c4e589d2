/*
 * Binds the rating screen's title, submit text, good image and title, description text, three star
 * bars and comment box into the given ShopRatingActivity, and sends clicks on the submit text and
 * the back view to its onViewClicked. unbind clears those fields, detaches both listeners and
 * marks the binding as cleared, so it may run only once. Any id missing from the source layout, or
 * bound to the wrong widget class, makes the constructor throw.
 */
package com.quarenix.zhishu.app.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenix.zhishu.R;
import com.quarenix.zhishu.app.widget.StarBarView;

public class ShopRatingActivity_ViewBinding<T extends ShopRatingActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener; the same view is also stored in target.tvNext.
   */
  private View tvNextView;

  /**
   * The back view has no field on the activity, so this reference is the only handle unbind has
   * for clearing its listener.
   */
  private View tvBackView;

  public ShopRatingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps on submit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRatingGoodImages = Utils.findRequiredViewAsType(source, R.id.iv_rating_good_images, "field 'ivRatingGoodImages'", ImageView.class);
    target.tvRatingGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_rating_good_title, "field 'tvRatingGoodTitle'", TextView.class);
    target.tvRatingDesc = Utils.findRequiredViewAsType(source, R.id.tv_rating_desc, "field 'tvRatingDesc'", TextView.class);
    target.sbRating = Utils.findRequiredViewAsType(source, R.id.sb_rating, "field 'sbRating'", StarBarView.class);
    target.sbRating2 = Utils.findRequiredViewAsType(source, R.id.sb_rating2, "field 'sbRating2'", StarBarView.class);
    target.sbRating3 = Utils.findRequiredViewAsType(source, R.id.sb_rating3, "field 'sbRating3'", StarBarView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_appraiseComment, "field 'tvComment'", EditText.class);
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
    // A second unbind fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvNext = null;
    target.ivRatingGoodImages = null;
    target.tvRatingGoodTitle = null;
    target.tvRatingDesc = null;
    target.sbRating = null;
    target.sbRating2 = null;
    target.sbRating3 = null;
    target.tvComment = null;

    // Listeners are detached before the references are dropped so the views stop holding the
    // anonymous listeners, each of which captures target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
