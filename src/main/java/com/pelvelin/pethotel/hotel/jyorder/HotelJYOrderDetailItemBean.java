/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.pelvelin.pethotel.hotel.jyorder;

public class HotelJYOrderDetailItemBean {

}
