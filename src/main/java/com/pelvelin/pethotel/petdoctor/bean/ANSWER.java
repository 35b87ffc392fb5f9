/*
 * Holds one answer as five strings: content, author name, type, time and avatar. equals and
 * hashCode both use all five fields and treat null as a comparable value, so equal objects hash
 * alike. The adapters read the content and the time of this data through getANSWER().
 */
package com.pelvelin.pethotel.petdoctor.bean;

public class ANSWER {
    private String CONTENT;
    private String USER_NAME;
    private String ANSWER_TYPE;
    private String ADD_TIME;
    private String USER_HEAD_PORTRAIT;

    public String getCONTENT() {

        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public String getANSWER_TYPE() {
        return ANSWER_TYPE;
    }

    public void setANSWER_TYPE(String ANSWER_TYPE) {
        this.ANSWER_TYPE = ANSWER_TYPE;
    }

    public String getADD_TIME() {
        return ADD_TIME;
    }

    public void setADD_TIME(String ADD_TIME) {
        this.ADD_TIME = ADD_TIME;
    }

    public String getUSER_HEAD_PORTRAIT() {
        return USER_HEAD_PORTRAIT;
    }

    public void setUSER_HEAD_PORTRAIT(String USER_HEAD_PORTRAIT) {
        this.USER_HEAD_PORTRAIT = USER_HEAD_PORTRAIT;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' in quotes, just like the four-character string "null", so
        // this text cannot tell the two apart.
        return "ANSWER{" +
                "CONTENT='" + CONTENT + '\'' +
                ", USER_NAME='" + USER_NAME + '\'' +
                ", ANSWER_TYPE='" + ANSWER_TYPE + '\'' +
                ", ADD_TIME='" + ADD_TIME + '\'' +
                ", USER_HEAD_PORTRAIT='" + USER_HEAD_PORTRAIT + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance is never equal to an ANSWER, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        ANSWER answer = (ANSWER) o;

        // Two null fields count as a match; a null field and a non-null one do not.
        if (CONTENT != null ? !CONTENT.equals(answer.CONTENT) : answer.CONTENT != null)
            return false;
        if (USER_NAME != null ? !USER_NAME.equals(answer.USER_NAME) : answer.USER_NAME != null)
            return false;
        if (ANSWER_TYPE != null ? !ANSWER_TYPE.equals(answer.ANSWER_TYPE) : answer.ANSWER_TYPE != null)
            return false;
        if (ADD_TIME != null ? !ADD_TIME.equals(answer.ADD_TIME) : answer.ADD_TIME != null)
            return false;
        return USER_HEAD_PORTRAIT != null ? USER_HEAD_PORTRAIT.equals(answer.USER_HEAD_PORTRAIT) : answer.USER_HEAD_PORTRAIT == null;

    }

    @Override
    public int hashCode() {
        // The fields are folded in with the multiplier 31 in a fixed order. For example, CONTENT
        // "a" (hash 97) with the other fields null gives 97 × 31⁴ = 89581537, and all fields null
        // gives 0.
        int result = CONTENT != null ? CONTENT.hashCode() : 0;
        result = 31 * result + (USER_NAME != null ? USER_NAME.hashCode() : 0);
        result = 31 * result + (ANSWER_TYPE != null ? ANSWER_TYPE.hashCode() : 0);
        result = 31 * result + (ADD_TIME != null ? ADD_TIME.hashCode() : 0);
        result = 31 * result + (USER_HEAD_PORTRAIT != null ? USER_HEAD_PORTRAIT.hashCode() : 0);
        return result;
    }
}
