/*
 * Keeps one selected row position for list adapters, which subclasses compare against in convert
 * to mark the selected row; changing it redraws only the old and new rows.
 */
package com.jallaro.topic.book.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * Starts at 0, so the first row appears selected before any update.
     */
    protected int baseCheckPosition = 0;

    public BaseCheckPositionAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public boolean updateCheckPosition(int position) {
        if (baseCheckPosition == position) return false;
        int last = baseCheckPosition;
        baseCheckPosition = position;
        // Both rows are redrawn, so the old mark is cleared and the new one drawn.
        notifyItemChanged(last);
        notifyItemChanged(baseCheckPosition);
        return true;
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }
}
