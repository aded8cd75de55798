/*
 * Asks the user once to accept the user agreement and privacy policy, and records acceptance in
 * the "first" flag of the LuckyPrivacy shared preferences. showPrivacy shows the dialog only while
 * that flag is still true. Tapping the positive image clears the flag, while the negative image
 * only closes the dialog, so the question returns on the next call. The message carries two
 * tappable blue spans that open PrivacyActivity at the matching page. Back and outside taps cannot
 * cancel the dialog, so the user must tap one of the two images.
 */
package com.jallaro.topic.book.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallaro.topic.book.R;
import com.jallaro.topic.book.activity.PrivacyActivity;

public class PrivacyDialog extends Dialog {

    private String title;

    private String message;

    private String negtive;

    private String positive;

    private int imageResId = -1;

    /**
     * When true, refreshView hides the negative image and the divider, leaving a single button.
     */
    private boolean isSingle = false;

    /**
     * Public and also set through setOnClickBottomListener; both click handlers check it for null.
     */
    public OnClickBottomListener onClickBottomListener;
    /**
     * Returns true when the dialog was shown, meaning the user has not yet accepted; a missing
     * flag counts as not accepted.
     */
    public static boolean showPrivacy(Context context, OnClickBottomListener listener)  {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        boolean isFirst = sharedPreferences.getBoolean("first", true);
        if (isFirst) {
            new PrivacyDialog(context).setOnClickBottomListener(listener).show();
        }
        return isFirst;
    }
    private ImageView negtiveBn;
    private ImageView positiveBn;
    private TextView titleTv;
    private TextView messageTv;
    private View columnLineView;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before refreshView, because refreshView writes into messageTv and
        // initView is what looks it up.
        setContentView(R.layout.privacy_dialog_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        refreshView();
        initEvent();

    }


    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Clearing the flag here is what stops showPrivacy from showing the dialog again.
                getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first",false).apply();
                if (null != onClickBottomListener) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is left unchanged, so after a refusal the dialog appears again on the
                // next showPrivacy call.
                dismiss();
                if (null != onClickBottomListener) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    private void refreshView() {
        messageTv.setText(message);
        String str = "请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(str);
        ClickableSpan agreementClickableSpan = new ClickableSpan() {
            public void onClick(View tv) {
                // The agreement span opens the user agreement and the privacy span the policy.
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
            }

        };
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            public void onClick(View tv) {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
            }
        };

        // Offsets count characters in str with the end excluded: 9 to 13 covers the four
        // characters inside the first 《》 and 16 to 20 the four inside the second. Any edit to the
        // sentence before or inside either title means moving these numbers.
        ssb.setSpan(agreementClickableSpan, 9,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacyClickableSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setText(ssb);

        // 设置颜色为蓝色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        // The blue colour spans use the same ranges as the click spans, so the coloured text and
        // the tappable text stay aligned.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 9, 13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(foregroundColorSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets taps reach the ClickableSpans; without it the spans are
        // drawn but do nothing.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());

        messageTv.setText(ssb);
        // The else branch only makes the negative image visible again; the divider keeps whatever
        // visibility it had.
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void show() {
        // super.show() creates the dialog on first use by running onCreate, and refreshView then
        // runs again so setter changes made before showing are applied.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        columnLineView = findViewById(R.id.column_line);
        // Builds the same spannable text as refreshView, so both copies must be kept in step
        // whenever the wording or span ranges change.
        String str = "请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(str);
        ClickableSpan agreementClickableSpan = new ClickableSpan() {
            public void onClick(View tv) {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
            }

        };
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            public void onClick(View tv) {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
            }
        };

        ssb.setSpan(agreementClickableSpan, 9,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(privacyClickableSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setText(ssb);

        // 设置颜色为蓝色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 9, 13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(foregroundColorSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageTv.setMovementMethod(LinkMovementMethod.getInstance());

        messageTv.setText(ssb);

    }


    public PrivacyDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PrivacyDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PrivacyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public PrivacyDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public PrivacyDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public PrivacyDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public PrivacyDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;

    }

    public interface OnClickBottomListener {
        /**
         * onPositiveClick runs after the acceptance flag is saved; onNegtiveClick runs without
         * saving anything.
         */
        void onPositiveClick();
        void onNegtiveClick();
    }

}
