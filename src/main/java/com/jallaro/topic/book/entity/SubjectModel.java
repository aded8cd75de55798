package com.jallaro.topic.book.entity;

import com.jallaro.topic.book.util.ThisUtils;

import org.litepal.crud.LitePalSupport;

/**
 * A subject of the notebook; count is the number of its wrong questions, kept as text.
 */
public class SubjectModel extends LitePalSupport {

    private int id;
    private String subName;
    private int color;
    private String count;

    public int getId() {
        return id;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getColor() {
        return color;
    }

    /**
     * InputDialog passes null when no colour was picked: the subject then keeps the colour the
     * dialog had preselected, the first of ThisUtils.getTxtColor().
     */
    public void setColor(Integer color) {
        this.color = color != null ? color : ThisUtils.getTxtColor().get(0);
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
