/*
 * Holds a recognised business-card result as lists of strings per field and renders it as labelled
 * text. showContent walks ten fields in a fixed order, and append writes a label, that field's
 * values joined with full-width commas, and a newline. Fields whose list is null or empty are
 * skipped entirely, so the output holds only lines that have data.
 */
package com.jallaro.topic.book.entity;

import java.util.List;

public class BusinessCardModel {


    /**
     * Must be set before showContent is called, because showContent dereferences it for every
     * field without a null check and would throw NullPointerException.
     */
    private WordsResultModel words_result;

    public WordsResultModel getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResultModel words_result) {
        this.words_result = words_result;
    }

    /**
     * Output order is fixed by these calls, not by field declaration order. Example: NAME ["Li"]
     * and MOBILE ["138", "139"] with every other list null gives "姓名：Li\n手机：138，139\n".
     */
    public String showContent() {
        StringBuilder content = new StringBuilder();
        append(getWords_result().getNAME(), "姓名：", content);
        append(getWords_result().getTITLE(), "职位：", content);
        append(getWords_result().getCOMPANY(), "公司：", content);
        append(getWords_result().getMOBILE(), "手机：", content);
        append(getWords_result().getTEL(), "电话：", content);
        append(getWords_result().getEMAIL(), "邮箱：", content);
        append(getWords_result().getADDR(), "地址：", content);
        append(getWords_result().getPC(), "邮编：", content);
        append(getWords_result().getURL(), "网址：", content);
        append(getWords_result().getFAX(), "传真：", content);
        return content.toString();
    }

    /**
     * The separator goes only between items: for a list of size 3, indices 0 and 1 get a trailing
     * comma and index 2 does not. A null element inside a non-empty list is written as the text
     * "null" by StringBuilder.
     */
    private void append(List<String> list, String tip, StringBuilder builder) {
        if (list != null && list.size() > 0) {
            builder.append(tip);
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i));
                if (i != list.size() - 1) {
                    builder.append("，");
                }
            }
            builder.append("\n");
        }
    }

    /**
     * Each field holds zero or more values for one card attribute; a null or empty list drops that
     * attribute's line from showContent.
     */
    public static class WordsResultModel {

        private List<String> PC;
        private List<String> TEL;
        private List<String> TITLE;
        private List<String> EMAIL;
        private List<String> FAX;
        private List<String> URL;
        private List<String> ADDR;
        private List<String> COMPANY;
        private List<String> MOBILE;
        private List<String> NAME;

        public List<String> getPC() {
            return PC;
        }

        public void setPC(List<String> PC) {
            this.PC = PC;
        }

        public List<String> getTEL() {
            return TEL;
        }

        public void setTEL(List<String> TEL) {
            this.TEL = TEL;
        }

        public List<String> getTITLE() {
            return TITLE;
        }

        public void setTITLE(List<String> TITLE) {
            this.TITLE = TITLE;
        }

        public List<String> getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(List<String> EMAIL) {
            this.EMAIL = EMAIL;
        }

        public List<String> getFAX() {
            return FAX;
        }

        public void setFAX(List<String> FAX) {
            this.FAX = FAX;
        }

        public List<String> getURL() {
            return URL;
        }

        public void setURL(List<String> URL) {
            this.URL = URL;
        }

        public List<String> getADDR() {
            return ADDR;
        }

        public void setADDR(List<String> ADDR) {
            this.ADDR = ADDR;
        }

        public List<String> getCOMPANY() {
            return COMPANY;
        }

        public void setCOMPANY(List<String> COMPANY) {
            this.COMPANY = COMPANY;
        }

        public List<String> getMOBILE() {
            return MOBILE;
        }

        public void setMOBILE(List<String> MOBILE) {
            this.MOBILE = MOBILE;
        }

        public List<String> getNAME() {
            return NAME;
        }

        public void setNAME(List<String> NAME) {
            this.NAME = NAME;
        }
    }
}
