/*
 * Plain data holder for a consultation question, with public uppercase fields and one nested
 * answer record.
 */
package com.pelvelin.pethotel.petdoctor.bean;

public class ConsultAnswer {
    public String ID;
    public String PET_TYPE_ID;
    public String USER_ID;
    public String USER_HEAD_PORTRAIT;
    public String ADD_TIME;
    public String PET_TYPE;
    public String DESCRIPTION;

    public Answer ANSWER;

    /**
     * A non-static inner class, so each instance needs an enclosing `ConsultAnswer`; its head
     * portrait field is typed `Object`, unlike the outer `String` one.
     */
    public class Answer{
        public String ADOPT_TIME;
        public Object USER_HEAD_PORTRAIT;
        public String ID;
        public String ASK_ID;
        public String USER_ID;
        public String USER_NAME;
        public String CONTENT;
        public String ADD_TIME;
        public String CLIENT_IP;
        public String STATUS;
        public String ANSWER_TYPE;
        public String USER_TYPE;
        public String USER_TYPE_NAME;
    }
}
