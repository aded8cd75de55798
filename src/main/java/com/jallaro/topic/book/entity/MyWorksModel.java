/*
 * A LitePal record of one saved text. LitePal fills in id when the record is saved, and content is
 * the only field with a setter.
 */
package com.jallaro.topic.book.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A text saved from 文字提取.
 */
public class MyWorksModel extends LitePalSupport {

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
