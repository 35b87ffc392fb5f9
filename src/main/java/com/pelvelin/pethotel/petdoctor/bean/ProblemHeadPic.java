/*
 * Pair of portrait and add time for a question, compared and hashed on both fields together.
 */
package com.pelvelin.pethotel.petdoctor.bean;

public class ProblemHeadPic {
    private String USER_HEAD_PORTRAIT;
    private String ADD_TIME;

    public String getUSER_HEAD_PORTRAIT() {
        return USER_HEAD_PORTRAIT;
    }

    public void setUSER_HEAD_PORTRAIT(String USER_HEAD_PORTRAIT) {
        this.USER_HEAD_PORTRAIT = USER_HEAD_PORTRAIT;
    }

    public String getADD_TIME() {
        return ADD_TIME;
    }

    public void setADD_TIME(String ADD_TIME) {
        this.ADD_TIME = ADD_TIME;
    }

    @Override
    public String toString() {
        return "ProblemHeadPic{" +
                "USER_HEAD_PORTRAIT='" + USER_HEAD_PORTRAIT + '\'' +
                ", ADD_TIME='" + ADD_TIME + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProblemHeadPic that = (ProblemHeadPic) o;

        // Returns early when portraits differ, with two nulls counting as equal, and only then
        // compares add times.
        if (USER_HEAD_PORTRAIT != null ? !USER_HEAD_PORTRAIT.equals(that.USER_HEAD_PORTRAIT) : that.USER_HEAD_PORTRAIT != null) return false;
        return ADD_TIME != null ? ADD_TIME.equals(that.ADD_TIME) : that.ADD_TIME == null;

    }

    @Override
    public int hashCode() {
        // With portrait hash p and null time the result is 31p; with null portrait and time hash t
        // it is t, so swapping values between the fields gives different hashes.
        int result = USER_HEAD_PORTRAIT != null ? USER_HEAD_PORTRAIT.hashCode() : 0;
        result = 31 * result + (ADD_TIME != null ? ADD_TIME.hashCode() : 0);
        return result;
    }
}
