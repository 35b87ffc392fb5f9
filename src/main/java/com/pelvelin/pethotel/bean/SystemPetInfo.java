package com.pelvelin.pethotel.bean;

import android.view.View;

/**
 * A system foster service item (ID, NAME, PET_TYPE_ID, DESCRIPTION): ServiceItem.Config, with the
 * row view that MyHotelSetingActivity builds for it.
 */
public class SystemPetInfo extends ServiceItem.Config {
    private transient View view;

    public SystemPetInfo() {
        new ServiceItem().super();
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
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

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
