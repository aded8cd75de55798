/*
 * Binds SettingFragment's top bar field and attaches debouncing click listeners to the feedback,
 * policy and layoutPrivacy views. Each listener forwards the tapped view to viewClick, which
 * switches on its id. unbind clears the field and detaches all three listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.jallaro.topic.book.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.jallaro.topic.book.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Each of these three fields keeps its view so unbind can remove the listener once target is
   * cleared.
   */
  private View feedbackView;

  private View policyView;

  private View layoutPrivacyView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no topbar id or that view is not a QMUITopBarLayout.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    this.feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    this.policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
    this.layoutPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fragment's field be cleared after this.target is nulled, which marks
    // the binding as released.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;

    feedbackView.setOnClickListener(null);
    this.feedbackView = null;
    policyView.setOnClickListener(null);
    this.policyView = null;
    layoutPrivacyView.setOnClickListener(null);
    this.layoutPrivacyView = null;
  }
}
