/*
 * Wires a MineActivity to its layout. The constructor looks up the top bar and four clickable rows
 * in the given view tree, and it routes every row click to the activity's viewClick. unbind later
 * reverses all of this. The four row views are kept in fields only so unbind can detach their
 * listeners. The constructor must run before unbind, and unbind may run once only: a second call
 * finds target null and throws.
 */
package com.jallaro.topic.book.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.jallaro.topic.book.R;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private MineActivity target;

  private View view7f0800ce;

  private View view7f0801a5;

  private View view7f080124;

  private View view7f080123;

  public MineActivity_ViewBinding(MineActivity target) {
    // With no source given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // is not a QMUITopBarLayout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    view7f0800ce = view;
    // All four rows share one handler, viewClick, so the activity must tell the rows apart by the
    // clicked view's id. The debouncing listener drops repeat clicks that arrive while one is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    view7f0801a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
    view7f080124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAbout, "method 'viewClick'");
    view7f080123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so any later call takes the throw branch above.
    this.target = null;

    target.topBar = null;

    // Each listener is removed before its reference is dropped, so the anonymous listeners, which
    // capture the activity, no longer keep it reachable from the views.
    view7f0800ce.setOnClickListener(null);
    view7f0800ce = null;
    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
    view7f080124.setOnClickListener(null);
    view7f080124 = null;
    view7f080123.setOnClickListener(null);
    view7f080123 = null;
  }
}
