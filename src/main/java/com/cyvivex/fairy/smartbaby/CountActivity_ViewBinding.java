/*
 * Connects CountActivity's @BindView fields to their views by id and clears them again. Each
 * constructor looks up every view under the given root and fails if an id is missing or has the
 * wrong type. unbind nulls the same fields so the activity no longer holds the views, and it may
 * run only once per binding.
 */
package com.cyvivex.fairy.smartbaby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CountActivity_ViewBinding implements Unbinder {
  private CountActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as
   * CountActivity does with setContentView before ButterKnife.bind.
   */
  @UiThread
  public CountActivity_ViewBinding(CountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountActivity_ViewBinding(CountActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // field name appears only in the exception thrown when the view is absent or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_secnum, "field 'tvSecond'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_firstnum, "field 'tvFirst'", TextView.class);
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv_zero, "field 'iv0'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'iv4'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'iv5'", ImageView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'iv6'", ImageView.class);
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv_seven, "field 'iv7'", ImageView.class);
    target.iv8 = Utils.findRequiredViewAsType(source, R.id.icon_eight, "field 'iv8'", ImageView.class);
    target.iv9 = Utils.findRequiredViewAsType(source, R.id.icon_nine, "field 'iv9'", ImageView.class);
    target.ivSure = Utils.findRequiredViewAsType(source, R.id.iv_sure, "field 'ivSure'", ImageView.class);
    // iv_sure1 is bound as a TextView, matching the type that CountActivity declares for ivSuer1.
    target.ivSuer1 = Utils.findRequiredViewAsType(source, R.id.iv_sure1, "field 'ivSuer1'", TextView.class);
    target.recyler = Utils.findRequiredViewAsType(source, R.id.recyler, "field 'recyler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountActivity target = this.target;
    // Taking and nulling target first makes a second unbind call throw instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMenu = null;
    target.tvSecond = null;
    target.tvFirst = null;
    target.iv0 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.iv8 = null;
    target.iv9 = null;
    target.ivSure = null;
    target.ivSuer1 = null;
    target.recyler = null;
  }
}
