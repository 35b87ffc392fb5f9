/*
 * Represents one question in a list, with its text, attached images and answer. The answer getter
 * creates an empty MedicalAnswerBean on first read, so readers never get null from it. Equality
 * uses only ID and ANSWER.
 */
package com.pelvelin.pethotel.medical.medialbean;

import com.pelvelin.pethotel.bean.GosnPicBean;

import java.util.List;

public class MedicalMainListBean
{
    private String ID;//提问ID
    private String DESCRIPTION;//提问内容
    private List<GosnPicBean> IMAGE;  //提问配图集合
    private MedicalAnswerBean ANSWER;  //回答信息

    public MedicalAnswerBean getANSWER() {
        // This assignment mutates the object: after the first get, ANSWER is no longer null, which
        // changes what equals and hashCode see.
        if(ANSWER == null)
        {
            ANSWER = new MedicalAnswerBean();
        }
        return ANSWER;
    }

    public void setANSWER(MedicalAnswerBean ANSWER) {
        this.ANSWER = ANSWER;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public List<GosnPicBean> getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(List<GosnPicBean> IMAGE) {
        this.IMAGE = IMAGE;
    }

    @Override
    public String toString() {
        return "MedicalMainListBean{" +
                "ID='" + ID + '\'' +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                ", IMAGE=" + IMAGE +
                ", ANSWER=" + ANSWER +
                '}';
    }

    /**
     * DESCRIPTION and IMAGE are ignored here. ID is dereferenced directly, so both equals and
     * hashCode require ID to be set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MedicalMainListBean that = (MedicalMainListBean) o;

        if (!ID.equals(that.ID)) return false;
        return ANSWER != null ? ANSWER.equals(that.ANSWER) : that.ANSWER == null;

    }

    @Override
    public int hashCode() {
        // Example: ID "a" (hash 97) with a null ANSWER gives 31 * 97 + 0 = 3007.
        int result = ID.hashCode();
        result = 31 * result + (ANSWER != null ? ANSWER.hashCode() : 0);
        return result;
    }

}
