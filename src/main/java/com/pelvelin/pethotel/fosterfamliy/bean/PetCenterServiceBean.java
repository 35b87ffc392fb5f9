/*
 * Carries one service entry: String ids, a price and a description, plus a nested config record,
 * with plain setters and getters. It overrides equals and hashCode to use ID alone, so collections
 * treat two entries with the same ID as one regardless of price or description. toString prints
 * every field, including the nested record.
 */
package com.pelvelin.pethotel.fosterfamliy.bean;

public class PetCenterServiceBean {

    private String ID;
    private String USER_ID;
    private String SERVICE_ITEM_ID;
    /**
     * PRICE is a String, so arithmetic or comparison needs parsing first. As text, "9.5" sorts
     * after "10".
     */
    private String PRICE;
    private String DESCRIPTION;
    private SYSTEMCONFIGEntity SYSTEM_CONFIG;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setSERVICE_ITEM_ID(String SERVICE_ITEM_ID) {
        this.SERVICE_ITEM_ID = SERVICE_ITEM_ID;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public void setSYSTEM_CONFIG(SYSTEMCONFIGEntity SYSTEM_CONFIG) {
        this.SYSTEM_CONFIG = SYSTEM_CONFIG;
    }

    public String getID() {
        return ID;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getSERVICE_ITEM_ID() {
        return SERVICE_ITEM_ID;
    }

    public String getPRICE() {
        return PRICE;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public SYSTEMCONFIGEntity getSYSTEM_CONFIG() {
        return SYSTEM_CONFIG;
    }

    /**
     * SYSTEM_CONFIG is appended through its own toString. The nested class does not override it,
     * so that part shows the Object default form of class name and hash code, or null when unset.
     */
    @Override
    public String toString() {
        return "PetCenterServiceBean{" +
                "ID='" + ID + '\'' +
                ", USER_ID='" + USER_ID + '\'' +
                ", SERVICE_ITEM_ID='" + SERVICE_ITEM_ID + '\'' +
                ", PRICE='" + PRICE + '\'' +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                ", SYSTEM_CONFIG=" + SYSTEM_CONFIG +
                '}';
    }

    /**
     * Equality rests on ID only, so ID must be set on this instance before equals is called; a
     * null ID here throws NullPointerException. The getClass check means an instance of a subclass
     * never equals a plain PetCenterServiceBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PetCenterServiceBean bean = (PetCenterServiceBean) o;
        return ID.equals(bean.ID);
    }

    /**
     * Hashes ID alone to match equals, so beans with equal IDs land in the same bucket. A null ID
     * throws here. Changing ID after the bean is put in a HashSet or HashMap leaves it filed under
     * the old hash.
     */
    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    /**
     * Static nested record with no equals or hashCode of its own, so two configs compare by
     * identity.
     */
    public static class SYSTEMCONFIGEntity {

        private String ID;
        private String NAME;
        private String PET_TYPE_ID;
        private String DESCRIPTION;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setPET_TYPE_ID(String PET_TYPE_ID) {
            this.PET_TYPE_ID = PET_TYPE_ID;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getPET_TYPE_ID() {
            return PET_TYPE_ID;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }
    }
}
