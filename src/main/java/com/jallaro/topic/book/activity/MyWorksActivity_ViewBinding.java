/*
 * Fills the four view fields of MyWorksActivity from its view tree and nulls them again in unbind.
 * Each lookup fails fast with the field name if its id is missing or the view has the wrong type.
 * Only field lookups are done here; the activity sets up its click handling in init. Calling
 * unbind twice throws because target is cleared on the first call.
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

public class MyWorksActivity_ViewBinding implements Unbinder {
  private MyWorksActivity target;

  public MyWorksActivity_ViewBinding(MyWorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWorksActivity_ViewBinding(MyWorksActivity target, View source) {
    this.target = target;

    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // The banner id comes from a different R class than the other three, matching the activity's
    // own annotation.
    target.bannerView = Utils.findRequiredViewAsType(source, com.quexin.pickmedialib.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyWorksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list1 = null;
    target.topBar = null;
    target.bannerView = null;
    target.empty_view = null;
  }
}
