/*
 * Value object for one of the user's answers, with ID, user, content and time read and written
 * through accessors. Equality and hashing cover all four fields, so two instances with matching
 * values count as the same entry in hash-based collections.
 */
package com.pelvelin.pethotel.petdoctor.bean;

public class DocHomeMyAnswer {
    private String ID;
    private String USER_ID;
    private String CONTENT;
    private String ADD_TIME;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getADD_TIME() {
        return ADD_TIME;
    }

    public void setADD_TIME(String ADD_TIME) {
        this.ADD_TIME = ADD_TIME;
    }

    @Override
    public String toString() {
        return "DocHomeMyAnswer{" +
                "ID='" + ID + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", CONTENT='" + CONTENT + '\'' +
                ", ADD_TIME='" + ADD_TIME + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The `getClass` comparison means a subclass instance never equals a `DocHomeMyAnswer`,
        // keeping equality symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        DocHomeMyAnswer that = (DocHomeMyAnswer) o;

        // Each field check treats two nulls as equal and a null against a non-null as unequal, and
        // returns early on the first mismatch.
        if (ID != null ? !ID.equals(that.ID) : that.ID != null) return false;
        if (USER_ID != null ? !USER_ID.equals(that.USER_ID) : that.USER_ID != null)
            return false;
        if (CONTENT != null ? !CONTENT.equals(that.CONTENT) : that.CONTENT != null)
            return false;
        return ADD_TIME != null ? ADD_TIME.equals(that.ADD_TIME) : that.ADD_TIME == null;

    }

    @Override
    public int hashCode() {
        // Folds fields in the same order as `equals` with multiplier 31 and uses 0 for null; if
        // `ID` hashes to 1 and the rest are null, the result is 31^3 = 29791.
        int result = ID != null ? ID.hashCode() : 0;
        result = 31 * result + (USER_ID != null ? USER_ID.hashCode() : 0);
        result = 31 * result + (CONTENT != null ? CONTENT.hashCode() : 0);
        result = 31 * result + (ADD_TIME != null ? ADD_TIME.hashCode() : 0);
        return result;
    }
}
