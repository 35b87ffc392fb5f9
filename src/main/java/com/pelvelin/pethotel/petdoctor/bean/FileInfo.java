/*
 * Public-field description of a file: size, MD5 digest, type and Base64 content.
 */
package com.pelvelin.pethotel.petdoctor.bean;

public class FileInfo {
    public String fileSize;
    public String md5;
    public String type;
    public String base64;
}
