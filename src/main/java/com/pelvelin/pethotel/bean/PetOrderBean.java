/*
 * Holds one order line of pet name, price, foster days and total, with value-based equals and
 * hashCode over all four fields.
 */
package com.pelvelin.pethotel.bean;

public class PetOrderBean {
	private String petName;
	private double price;
	private int fosterdays;
	private double sums;

	public PetOrderBean(String petName, double price, int fosterdays,
			double sums) {
		super();
		this.petName = petName;
		this.price = price;
		this.fosterdays = fosterdays;
		// sums is stored as passed and is not derived from the other fields. For example, price
		// 50.0 with fosterdays 3 keeps whatever sums was given, whether or not it is 150.0.
		this.sums = sums;
	}

	public String getPetName() {
		return petName;
	}

	public void setPetName(String petName) {
		this.petName = petName;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getFosterdays() {
		return fosterdays;
	}

	public void setFosterdays(int fosterdays) {
		this.fosterdays = fosterdays;
	}

	public double getSums() {
		return sums;
	}

	public void setSums(double sums) {
		this.sums = sums;
	}

	@Override
	public String toString() {
		return "PetOrderBean{" +
				"petName='" + petName + '\'' +
				", price=" + price +
				", fosterdays=" + fosterdays +
				", sums=" + sums +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PetOrderBean that = (PetOrderBean) o;

		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
		// the doubleToLongBits values hashCode uses.
		if (Double.compare(that.price, price) != 0) return false;
		if (fosterdays != that.fosterdays) return false;
		if (Double.compare(that.sums, sums) != 0) return false;
		// Dereferences petName, so petName must be non-null whenever equals is called; hashCode
		// has the same requirement.
		return petName.equals(that.petName);

	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		result = petName.hashCode();
		temp = Double.doubleToLongBits(price);
		// Folds the 64 price bits into 32 by XOR-ing the high half onto the low half. For 1.0 the
		// bits are 0x3FF0000000000000, which fold to 0x3FF00000.
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + fosterdays;
		temp = Double.doubleToLongBits(sums);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		return result;
	}
}
