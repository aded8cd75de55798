/*
 * Lists subjects as rows showing the subject's color block, its name, and its count with a 道
 * suffix.
 */
package com.jallaro.topic.book.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallaro.topic.book.R;
import com.jallaro.topic.book.entity.SubjectModel;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<SubjectModel, BaseViewHolder> {

    public HomeAdapter(@Nullable List<SubjectModel> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SubjectModel item) {
        helper.setBackgroundColor(R.id.img, item.getColor());
        helper.setText(R.id.title1, item.getSubName());
        // The int count is joined to the suffix by string concatenation, e.g. a count of 12 shows
        // as 12道.
        helper.setText(R.id.title2, item.getCount() + "道");
    }
}
