/*
 * Mutable record for a pet consultation question: pet type, description, asker portrait, answer
 * type, time and a list of `ANSWER` items. All eight fields feed `toString`, `equals` and
 * `hashCode`, so two questions match only when every field matches, including the answer list
 * element by element. Since the fields stay settable, changing any of them after putting an
 * instance in a `HashSet` or `HashMap` key changes its hash and leaves it unfindable there.
 */
package com.pelvelin.pethotel.petdoctor.bean;

import java.util.List;

public class PET_CONSULT_ASK {
    private String ID;
    private String PET_TYPE_ID;
    private String DESCRIPTION;
    private String PET_TYPE;
    private String USER_HEAD_PORTRAIT;
    private List<ANSWER> answer;
    private String ANSWER_TYPE;
    private String ADD_TIME;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPET_TYPE_ID() {
        return PET_TYPE_ID;
    }

    public void setPET_TYPE_ID(String PET_TYPE_ID) {
        this.PET_TYPE_ID = PET_TYPE_ID;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getPET_TYPE() {
        return PET_TYPE;
    }

    public void setPET_TYPE(String PET_TYPE) {
        this.PET_TYPE = PET_TYPE;
    }

    public String getUSER_HEAD_PORTRAIT() {
        return USER_HEAD_PORTRAIT;
    }

    public void setUSER_HEAD_PORTRAIT(String USER_HEAD_PORTRAIT) {
        this.USER_HEAD_PORTRAIT = USER_HEAD_PORTRAIT;
    }

    /**
     * Returns the list object itself, not a copy, so caller edits change this question and its
     * hash.
     */
    public List<ANSWER> getAnswer() {
        return answer;
    }

    public void setAnswer(List<ANSWER> answer) {
        this.answer = answer;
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

    @Override
    public String toString() {
        // Embeds `answer` through `List.toString`, so the output includes each answer's own
        // `toString`.
        return "PET_CONSULT_ASK{" +
                "ID='" + ID + '\'' +
                ", PET_TYPE_ID='" + PET_TYPE_ID + '\'' +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                ", PET_TYPE='" + PET_TYPE + '\'' +
                ", USER_HEAD_PORTRAIT='" + USER_HEAD_PORTRAIT + '\'' +
                ", answer=" + answer +
                ", ANSWER_TYPE='" + ANSWER_TYPE + '\'' +
                ", ADD_TIME='" + ADD_TIME + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PET_CONSULT_ASK that = (PET_CONSULT_ASK) o;

        if (ID != null ? !ID.equals(that.ID) : that.ID != null) return false;
        if (PET_TYPE_ID != null ? !PET_TYPE_ID.equals(that.PET_TYPE_ID) : that.PET_TYPE_ID != null)
            return false;
        if (DESCRIPTION != null ? !DESCRIPTION.equals(that.DESCRIPTION) : that.DESCRIPTION != null)
            return false;
        if (PET_TYPE != null ? !PET_TYPE.equals(that.PET_TYPE) : that.PET_TYPE != null)
            return false;
        if (USER_HEAD_PORTRAIT != null ? !USER_HEAD_PORTRAIT.equals(that.USER_HEAD_PORTRAIT) : that.USER_HEAD_PORTRAIT != null)
            return false;
        // Uses `List.equals`, which compares size and then each element in order with
        // `ANSWER.equals`, so answer order matters.
        if (answer != null ? !answer.equals(that.answer) : that.answer != null)
            return false;
        if (ANSWER_TYPE != null ? !ANSWER_TYPE.equals(that.ANSWER_TYPE) : that.ANSWER_TYPE != null)
            return false;
        return ADD_TIME != null ? ADD_TIME.equals(that.ADD_TIME) : that.ADD_TIME == null;

    }

    @Override
    public int hashCode() {
        // Combines fields in the `equals` order with multiplier 31 and 0 for null; if `ID` hashes
        // to 1 and the other seven are null, the result is 31^7 = 27512614111, which `int`
        // arithmetic wraps to 1742810335.
        int result = ID != null ? ID.hashCode() : 0;
        result = 31 * result + (PET_TYPE_ID != null ? PET_TYPE_ID.hashCode() : 0);
        result = 31 * result + (DESCRIPTION != null ? DESCRIPTION.hashCode() : 0);
        result = 31 * result + (PET_TYPE != null ? PET_TYPE.hashCode() : 0);
        result = 31 * result + (USER_HEAD_PORTRAIT != null ? USER_HEAD_PORTRAIT.hashCode() : 0);
        // Uses `List.hashCode`, which folds element hashes in order, so reordering answers
        // normally changes the result.
        result = 31 * result + (answer != null ? answer.hashCode() : 0);
        result = 31 * result + (ANSWER_TYPE != null ? ANSWER_TYPE.hashCode() : 0);
        result = 31 * result + (ADD_TIME != null ? ADD_TIME.hashCode() : 0);
        return result;
    }
}
