/*
 * Holds one service entry in public fields, tied to an owner and to a nested Config record.
 * Equality and hash codes in both classes use only ID, so two objects with the same ID are equal
 * even when price or description differ, and hash-based collections keep one of them per ID.
 */
package com.pelvelin.pethotel.bean;

public class ServiceItem {
    public String ID;

    public String OWNER_ID;

    public String SERVICE_ITEM_ID;

    /**
     * PRICE is stored as text, so any numeric use must parse it first.
     */
    public String PRICE;

    public String DESCRIPTION;

    public Config SYSTEM_CONFIG;

    @Override
    public String toString() {
        return "ServiceItem{" +
                "ID='" + ID + '\'' +
                ", OWNER_ID='" + OWNER_ID + '\'' +
                ", SERVICE_ITEM_ID='" + SERVICE_ITEM_ID + '\'' +
                ", PRICE='" + PRICE + '\'' +
                ", DESCRIPTION='" + DESCRIPTION + '\'' +
                ", SYSTEM_CONFIG=" + SYSTEM_CONFIG +
                '}';
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass() is compared instead of using instanceof, an instance of a subclass is
        // never equal to a ServiceItem.
        if (o == null || getClass() != o.getClass()) return false;

        ServiceItem that = (ServiceItem) o;

        // ID must be non-null here and in hashCode, or both throw NullPointerException.
        return ID.equals(that.ID);

    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    /**
     * Config is an inner, non-static class, so each instance belongs to an enclosing ServiceItem;
     * like ServiceItem, it compares by ID alone.
     */
    public class Config {


        public String ID;

        public String NAME;

        public String PET_TYPE_ID;

        public String DESCRIPTION;

        @Override
        public String toString() {
            return "Config{" +
                    "ID='" + ID + '\'' +
                    ", NAME='" + NAME + '\'' +
                    ", PET_TYPE_ID='" + PET_TYPE_ID + '\'' +
                    ", DESCRIPTION='" + DESCRIPTION + '\'' +
                    '}';
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Config config = (Config) o;

            return ID.equals(config.ID);
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
