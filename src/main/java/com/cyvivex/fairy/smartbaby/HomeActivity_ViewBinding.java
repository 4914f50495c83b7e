/*
 * Supplies the view lookups behind ButterKnife.bind for HomeActivity. The constructor searches the
 * window's decor view, or a given root, for each id and writes the result into the matching field.
 * A required lookup fails with an exception naming the field when an id is missing or has the
 * wrong type. unbind later nulls every field so the views can be released.
 */
package com.cyvivex.fairy.smartbaby;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Without an explicit root, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.tv_cut, "field 'tvCut'", TextView.class);
    target.tvQuiet = Utils.findRequiredViewAsType(source, R.id.tv_quiet, "field 'tvQuiet'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_slide, "field 'drawerLayout'", DrawerLayout.class);
    // slideLayout stays a plain View, so no cast is checked for it.
    target.slideLayout = Utils.findRequiredView(source, R.id.drawer_1, "field 'slideLayout'");
    target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tvBanben'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.tvIdea = Utils.findRequiredViewAsType(source, R.id.tv_idea, "field 'tvIdea'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.tvCut = null;
    target.tvQuiet = null;
    target.drawerLayout = null;
    target.slideLayout = null;
    target.tvBanben = null;
    target.tvClear = null;
    target.tvIdea = null;
    target.tvMenu = null;
  }
}
