/*
 * Holds string constants with service names such as UserService and FileService.
 */
package com.pelvelin.pethotel.data;

public class HttpPathServiceName {

	public final static String USER_SERVICE_NAME="UserService";
	public final static String PET_SERVICE_NAME="PetService";
	public final static String FILE_SERVICE_NAME="FileService";
	public final static String REGISTERPETFOSTER_SERVICE_NAME = "registerPetFoster";
}
