// Stands in for magicshow's CountdownView: a TextView counting down one second at a time, then
// telling its listener.
package com.zero.magicshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView {
    private Listener listener;

    public interface Listener {
        void onFinish();
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Shows seconds, seconds - 1, ... 1, each for a second, then the chosen seconds again, and
    // calls onFinish.
    public void downSecond(int seconds) {
        tick(seconds, seconds);
    }

    private void tick(int left, int seconds) {
        if (left == 0) {
            setText(String.valueOf(seconds));
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        setText(String.valueOf(left));
        postDelayed(() -> tick(left - 1, seconds), 1000);
    }
}
