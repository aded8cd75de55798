/*
 * A LitePal record of one wrong question. It keeps text for the subject name, level, type,
 * question, answer and remark, plus two picture path strings. Implementing Serializable lets a
 * whole record be put into an Intent or Bundle.
 */
package com.jallaro.topic.book.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * One wrong question of a subject, with its pictures stored as file paths.
 */
public class WrongTopicModel extends LitePalSupport implements Serializable {

    /**
     * LitePal assigns this on save; there is no setter.
     */
    private int id;
    private String subName;
    private String level;
    /**
     * level and type are free text, and nothing in this class restricts their values.
     */
    private String type;
    private String question;
    private String answer;
    /**
     * Each picture field holds one path string, or null until it is set.
     */
    private String picQuestion;
    private String picAnswer;
    private String remark;

    public int getId() {
        return id;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getPicQuestion() {
        return picQuestion;
    }

    public void setPicQuestion(String picQuestion) {
        this.picQuestion = picQuestion;
    }

    public String getPicAnswer() {
        return picAnswer;
    }

    public void setPicAnswer(String picAnswer) {
        this.picAnswer = picAnswer;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
