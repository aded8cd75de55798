/*
 * Connects HomeFrament's layout to the fragment: the constructor looks up the three annotated
 * views, assigns them to its fields, and routes clicks on add_sub and add_wrong to onClick through
 * debouncing listeners. unbind reverses this once; a second call throws IllegalStateException.
 */
package com.jallaro.topic.book.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallaro.topic.book.R;

public class HomeFrament_ViewBinding implements Unbinder {
  private HomeFrament target;

  /**
   * Kept, like addWrongView, so unbind can detach the listener later.
   */
  private View addSubView;

  private View addWrongView;

  public HomeFrament_ViewBinding(final HomeFrament target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view has another type, naming the field in the
    // message.
    target.rv_sub = Utils.findRequiredViewAsType(source, R.id.rv_sub, "field 'rv_sub'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_sub, "method 'onClick'");
    this.addSubView = view;
    // The debouncing listener ignores a rapid repeat tap, so one press reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_wrong, "method 'onClick'");
    this.addWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFrament target = this.target;
    // target is nulled below, so this guard makes any second unbind fail instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_sub = null;
    target.empty_view = null;
    target.count = null;

    addSubView.setOnClickListener(null);
    this.addSubView = null;
    addWrongView.setOnClickListener(null);
    this.addWrongView = null;
  }
}
