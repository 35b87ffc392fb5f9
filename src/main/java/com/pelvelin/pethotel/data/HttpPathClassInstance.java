/*
 * Holds string constants naming classes such as User, Pet and Attachment. They are static final
 * String literals, so the compiler inlines them, and changing a value means recompiling every
 * class that reads it.
 */
package com.pelvelin.pethotel.data;

public class HttpPathClassInstance {

	public final static String ORGANIZATION_CLASS_INSTANCE="Organization";
	public final static String USER_CLASS_INSTANCE="User";
	public final static String HOTCITYLIST_CLASS_INSTANCE="HotCity";
	public final static String GRADE_CLASS_INSTANCE="Grade";
	public final static String PET_CERTIFICATE_CLASS_INSTANCE="PetCertificate";
	public final static String PET_CLASS_INSTANCE="Pet";
	public final static String PETTYPE_CLASS_INSTANCE="PetType";
	public final static String PET_MEDICALRECORD_CLASS_INSTANCE="PetMedicalRecord";
	public final static String PETINNEVALUATION_CLASS_INSTANCE="PetInnEvaluation";
	public final static String PET_PETFOSTER_CLASS_INSTANCE="PetFoster";
	public final static String PETINNORDER="PetInnOrder";
	public final static String FILE_UPLOAD="Attachment";

}
