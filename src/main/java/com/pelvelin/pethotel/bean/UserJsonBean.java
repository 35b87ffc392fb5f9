/*
 * Declares a public class with no fields or methods.
 */
package com.pelvelin.pethotel.bean;

public class UserJsonBean {
}
