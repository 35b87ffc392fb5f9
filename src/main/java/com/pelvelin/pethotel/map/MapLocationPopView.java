/*
 * Declares MapLocationPopView, an empty class with no fields or methods.
 */
package com.pelvelin.pethotel.map;

public class MapLocationPopView {
}
