/*
 * Wrapper around a single head portrait string, whose equality and hash depend only on that
 * string.
 */
package com.pelvelin.pethotel.petdoctor.bean;

public class HeadPic {

    private String HEAD_PORTRAIT;

    public String getHEAD_PORTRAIT() {
        return HEAD_PORTRAIT;
    }

    public void setHEAD_PORTRAIT(String HEAD_PORTRAIT) {
        this.HEAD_PORTRAIT = HEAD_PORTRAIT;
    }

    @Override
    public String toString() {
        return "HeadPic{" +
                "HEAD_PORTRAIT='" + HEAD_PORTRAIT + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HeadPic headPic = (HeadPic) o;

        // Two instances are equal when both portraits are null or both strings are equal.
        return HEAD_PORTRAIT != null ? HEAD_PORTRAIT.equals(headPic.HEAD_PORTRAIT) : headPic.HEAD_PORTRAIT == null;

    }

    @Override
    public int hashCode() {
        // Returns 0 for a null portrait, matching `equals`, which treats two nulls as equal.
        return HEAD_PORTRAIT != null ? HEAD_PORTRAIT.hashCode() : 0;
    }
}
