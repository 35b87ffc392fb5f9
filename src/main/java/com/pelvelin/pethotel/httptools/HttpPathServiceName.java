/*
 * Holds the service, function and class names that form parts of request URLs.
 */
package com.pelvelin.pethotel.httptools;

/**
 * 用来储存服务的名称。包括 URL的某一部分  user  Service：后面的
 */
public class HttpPathServiceName {
    public static final String USER_SERVICE_NAME = "UserService";
    public static final String PET_SERVICE_NAME = "PetService";
    public static final String FILE_SERVICE_NAME = "FileService";
    /**
     * Holds the same "PetService" value as PET_SERVICE_NAME, so foster calls name the pet service.
     */
    public static final String FOSTER_SERVICE_NAME = "PetService";
    public static final String FOSTER_FUNCTION_NAME = "registerPetFoster";
    public static final String FOSTER_CLASS_INSTANCE = "PetFoster";
}
