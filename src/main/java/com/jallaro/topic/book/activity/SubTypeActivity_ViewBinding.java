/*
 * Assigns SubTypeActivity's five annotated view fields from its view tree and clears them in
 * unbind. It sets no listeners; the activity attaches those in init. Each lookup fails with an
 * error naming the field when the id is missing or the view has another type. Only one unbind call
 * is allowed, since a second call finds target null and throws.
 */
package com.jallaro.topic.book.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.jallaro.topic.book.R;

public class SubTypeActivity_ViewBinding implements Unbinder {
  private SubTypeActivity target;

  public SubTypeActivity_ViewBinding(SubTypeActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public SubTypeActivity_ViewBinding(SubTypeActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, com.quexin.pickmedialib.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
    target.iv_shoot = Utils.findRequiredViewAsType(source, R.id.iv_shoot, "field 'iv_shoot'", ImageView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.bannerView = null;
    target.empty_view = null;
    target.iv_shoot = null;
    target.list = null;
  }
}
