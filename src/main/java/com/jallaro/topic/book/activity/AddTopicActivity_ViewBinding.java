/*
 * Connects AddTopicActivity to its layout. The constructor finds each view by id, casts it to the
 * field's type and stores it on the activity. It also wires eight clickable views to the
 * activity's onClick. Required lookups fail at bind time with a message naming the field or method
 * when an id is missing or has the wrong type. The view fields keep the clickable views so unbind
 * can detach their listeners; unbind then clears the activity's fields and may run only once.
 */
package com.jallaro.topic.book.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.jallaro.topic.book.R;

public class AddTopicActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private AddTopicActivity target;

    /**
     * Each field keeps one clickable view, assigned as its listener is attached, so unbind can
     * remove that listener. The views for iv_add_topic and iv_add_answer have no activity field
     * and are held only here.
     */
    private View view7f080079;
    private View view7f080118;
    private View view7f080117;
    private View view7f080215;
    private View view7f08011c;
    private View view7f08011b;
    private View view7f08010e;
    private View view7f08010d;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set or the
     * required lookups fail.
     */
    public AddTopicActivity_ViewBinding(AddTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Clickable views get a DebouncingOnClickListener, which ignores a click that follows another
     * too closely and otherwise passes the view to target.onClick.
     */
    public AddTopicActivity_ViewBinding(final AddTopicActivity target, View source) {
        this.target = target;

        View view;
        // The fully qualified R and the imported R name the same class.
        target.topBar = Utils.findRequiredViewAsType(source, com.jallaro.topic.book.R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        view = Utils.findRequiredView(source, R.id.choice_sub, "field 'choice_sub' and method 'onClick'");
        target.choice_sub = Utils.castView(view, R.id.choice_sub, "field 'choice_sub'", TextView.class);
        view7f080079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rg_level = Utils.findRequiredViewAsType(source, com.jallaro.topic.book.R.id.rg_level, "field 'rg_level'", RadioGroup.class);
        target.rg_type = Utils.findRequiredViewAsType(source, com.jallaro.topic.book.R.id.rg_type, "field 'rg_type'", RadioGroup.class);
        target.et_topic = Utils.findRequiredViewAsType(source, com.jallaro.topic.book.R.id.et_topic, "field 'et_topic'", EditText.class);
        target.et_answer = Utils.findRequiredViewAsType(source, com.jallaro.topic.book.R.id.et_answer, "field 'et_answer'", EditText.class);
        view = Utils.findRequiredView(source, com.jallaro.topic.book.R.id.iv_pic_topic, "field 'iv_pic_topic' and method 'onClick'");
        target.iv_pic_topic = Utils.castView(view, com.jallaro.topic.book.R.id.iv_pic_topic, "field 'iv_pic_topic'", QMUIRadiusImageView2.class);
        view7f080118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic_answer, "field 'iv_pic_answer' and method 'onClick'");
        target.iv_pic_answer = Utils.castView(view, R.id.iv_pic_answer, "field 'iv_pic_answer'", QMUIRadiusImageView2.class);
        view7f080117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_topic, "field 'save_topic' and method 'onClick'");
        target.save_topic = Utils.castView(view, R.id.save_topic, "field 'save_topic'", QMUIAlphaTextView.class);
        view7f080215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shoot_topic, "field 'iv_shoot_topic' and method 'onClick'");
        target.iv_shoot_topic = Utils.castView(view, R.id.iv_shoot_topic, "field 'iv_shoot_topic'", ImageView.class);
        view7f08011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shoot_answer, "field 'iv_shoot_answer' and method 'onClick'");
        target.iv_shoot_answer = Utils.castView(view, R.id.iv_shoot_answer, "field 'iv_shoot_answer'", ImageView.class);
        view7f08011b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The banner container's id comes from the picker library's R class.
        target.bannerView = Utils.findRequiredViewAsType(source, com.quexin.pickmedialib.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        // Bound for its click handler only; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.iv_add_topic, "method 'onClick'");
        view7f08010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_answer, "method 'onClick'");
        view7f08010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        AddTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.topBar = null;
        target.choice_sub = null;
        target.rg_level = null;
        target.rg_type = null;
        target.et_topic = null;
        target.et_answer = null;
        target.iv_pic_topic = null;
        target.iv_pic_answer = null;
        target.et_remark = null;
        target.save_topic = null;
        target.iv_shoot_topic = null;
        target.iv_shoot_answer = null;
        target.bannerView = null;

        // Removing each listener stops later clicks from reaching the activity after unbinding.
        view7f080079.setOnClickListener(null);
        view7f080079 = null;
        view7f080118.setOnClickListener(null);
        view7f080118 = null;
        view7f080117.setOnClickListener(null);
        view7f080117 = null;
        view7f080215.setOnClickListener(null);
        view7f080215 = null;
        view7f08011c.setOnClickListener(null);
        view7f08011c = null;
        view7f08011b.setOnClickListener(null);
        view7f08011b = null;
        view7f08010e.setOnClickListener(null);
        view7f08010e = null;
        view7f08010d.setOnClickListener(null);
        view7f08010d = null;
    }
}
