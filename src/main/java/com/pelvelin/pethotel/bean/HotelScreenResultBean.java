/*
 * Holds the choices of a screening form as plain fields: two date strings, a list of
 * HotelLevelBean, a price string, a list of PetBean and a boolean flag. The constructor gives
 * every field a default, so a new instance is usable before any setter runs. The getters hand out
 * the lists themselves, so edits made through them change this object.
 */
package com.pelvelin.pethotel.bean;

import android.content.Context;

import com.pelvelin.pethotel.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HotelScreenResultBean {
    private String ruzhuTime;
    private String lidianTime;
    private List<HotelLevelBean> hotelLevel;
    private  String PriceRanke;
    private List<PetBean> petType;
    private boolean jkz_need;

    /**
     * Reads the clock once. ruzhuTime is that day and lidianTime is the next day. Both are written
     * as year-month-day without zero padding, so month 3, day 5 prints as 3 and 5. Calendar.add
     * rolls the next day over month and year ends.
     */
    public HotelScreenResultBean(Context context) {
        Calendar calendar = Calendar.getInstance();
        Date nowDate = new Date(System.currentTimeMillis());
        calendar.setTime(nowDate);
        int mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 here and on the lidianTime line.
        int mMonth = calendar.get(Calendar.MONTH)+1;
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        ruzhuTime = mYear+"-"+mMonth+"-"+mDay;
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        lidianTime = calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
        hotelLevel = new ArrayList<>();
        // The -1 id paired with the buxian string is the default entry. PriceRanke and the PetBean
        // list use the same -1 code.
        hotelLevel.add(new HotelLevelBean("-1", context.getString(R.string.buxian),"-1",context.getString(R.string.buxian)));
        PriceRanke = "-1";
        petType = new ArrayList<>();
        petType.add(new PetBean("-1", context.getString(R.string.buxian),"-1",context.getString(R.string.buxian)));
        jkz_need = false;
    }

    public String getRuzhuTime() {
        return ruzhuTime;
    }

    public void setRuzhuTime(String ruzhuTime) {
        this.ruzhuTime = ruzhuTime;
    }

    public String getLidianTime() {
        return lidianTime;
    }

    public void setLidianTime(String lidianTime) {
        this.lidianTime = lidianTime;
    }

    public List<HotelLevelBean> getHotelLevel() {
        return hotelLevel;
    }

    public void setHotelLevel(List<HotelLevelBean> hotelLevel) {
        this.hotelLevel = hotelLevel;
    }

    public String getPriceRanke() {
        return PriceRanke;
    }

    public void setPriceRanke(String priceRanke) {
        PriceRanke = priceRanke;
    }

    public List<PetBean> getPetType() {
        return petType;
    }

    public void setPetType(List<PetBean> petType) {
        this.petType = petType;
    }

    public boolean isJkz_need() {
        return jkz_need;
    }

    public void setJkz_need(boolean jkz_need) {
        this.jkz_need = jkz_need;
    }
}
