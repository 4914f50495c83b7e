/*
 * Binds CutActivity's annotated view fields to views found by id in a source view, and releases
 * them again. The constructor assigns each field through Utils.findRequiredViewAsType, which fails
 * at bind time if an id is absent or the view has the wrong class. unbind drops the stored target
 * and nulls every field it set. Field names and types here must stay in step with CutActivity's
 * @BindView declarations.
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

public class CutActivity_ViewBinding implements Unbinder {
  private CutActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups fail.
   */
  @UiThread
  public CutActivity_ViewBinding(CutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CutActivity_ViewBinding(CutActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception message when its view cannot be
    // found or cast.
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
    // The expected class must match the field's declared type, TextView here, or the lookup
    // throws.
    target.ivSuer1 = Utils.findRequiredViewAsType(source, R.id.iv_sure1, "field 'ivSuer1'", TextView.class);
    target.recyler = Utils.findRequiredViewAsType(source, R.id.recyler, "field 'recyler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so even a half-finished unbind cannot run
    // again.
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
