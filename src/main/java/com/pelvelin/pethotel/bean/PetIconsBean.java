/*
 * Holds three public strings set together by the constructor; toString prints namme and imagericon
 * but leaves updata_data out.
 */
package com.pelvelin.pethotel.bean;

public class PetIconsBean {
	public String namme;
	public String imagericon;

    public PetIconsBean(String name, String imagericon, String updata_data) {
        this.namme = name;
        this.imagericon = imagericon;
        this.updata_data = updata_data;
    }

    public String updata_data;


    @Override
	public String toString() {
		return "PetIconsBean{" +
				"namme='" + namme + '\'' +
				", imagericon='" + imagericon + '\'' +
				'}';
	}
}
