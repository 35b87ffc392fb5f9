/*
 * Describes one stored file as ten strings and is Serializable under a fixed version id. equals
 * and hashCode compare nine fields but leave upLoadTime out. The fileURl getter substitutes an
 * empty string for a value that MyTools.isStringEmpty reports as empty, and stores that
 * replacement back into the field.
 */
package com.pelvelin.pethotel.bean;

import com.pelvelin.pethotel.tools.MyTools;

import java.io.Serializable;

public class PicsBean implements Serializable {
/**
 * Java serialization checks this id, so changing it makes previously serialized PicsBean data fail
 * to deserialize into this class.
 */
private static final long serialVersionUID = 2L;
private String upLoadTime;
private String picId;
private String uploadFileName;
private String fileMd5;
private String fileType;
private String fileLenght;
private String userCode;
private String uploadState;
private String fileURl;
private String fileInfo;
public PicsBean() {
}
/**
 * Sets nine fields but not upLoadTime, which stays null until setUpLoadTime is called.
 */
public PicsBean(String picId, String uploadFileName, String fileMd5,
String fileType, String fileLenght, String userCode,
String uploadState, String fileURl, String fileInfo) {
super();
this.picId = picId;
this.uploadFileName = uploadFileName;
this.fileMd5 = fileMd5;
this.fileType = fileType;
this.fileLenght = fileLenght;
this.userCode = userCode;
this.uploadState = uploadState;
this.fileURl = fileURl;
this.fileInfo = fileInfo;
}
public String getUpLoadTime() {
return upLoadTime;
}
public void setUpLoadTime(String upLoadTime) {
this.upLoadTime = upLoadTime;
}
public String getPicId() {
return picId;
}
/**
 * Sets picId, the same value toString prints under the label annexCode.
 */
public void setPicId(String picId) {
this.picId = picId;
}
public String getUploadFileName() {
return uploadFileName;
}
public void setUploadFileName(String uploadFileName) {
this.uploadFileName = uploadFileName;
}
public String getFileMd5() {
return fileMd5;
}
public void setFileMd5(String fileMd5) {
this.fileMd5 = fileMd5;
}
public String getFileType() {
return fileType;
}
public void setFileType(String fileType) {
this.fileType = fileType;
}
public String getFileLenght() {
return fileLenght;
}
public void setFileLenght(String fileLenght) {
this.fileLenght = fileLenght;
}
public String getUserCode() {
return userCode;
}
public void setUserCode(String userCode) {
this.userCode = userCode;
}
public String getUploadState() {
return uploadState;
}
public void setUploadState(String uploadState) {
this.uploadState = uploadState;
}
public String getFileURl() {
// Writes the empty string back into fileURl rather than only returning it, so a read can change
// the field. Because equals and hashCode read fileURl directly, two beans may compare differently
// before and after this getter is called.
if (MyTools.isStringEmpty(fileURl)) {
fileURl = "";
}
return fileURl;
}
public void setFileURl(String fileURl) {
this.fileURl = fileURl;
}
public String getFileInfo() {
return fileInfo;
}
public void setFileInfo(String fileInfo) {
this.fileInfo = fileInfo;
}
@Override
public int hashCode() {
final int prime = 31;
int result = 1;
// Starts from 1 and, for each of the nine hashed fields in turn, multiplies by 31 and adds that
// field's hash, with null adding 0. With all nine null the result is 31 to the ninth power wrapped
// to int. upLoadTime is not included, which keeps hashCode consistent with equals.
result = prime * result + ((picId == null) ? 0 : picId.hashCode());
result = prime * result
+ ((fileInfo == null) ? 0 : fileInfo.hashCode());
result = prime * result
+ ((fileLenght == null) ? 0 : fileLenght.hashCode());
result = prime * result
+ ((fileMd5 == null) ? 0 : fileMd5.hashCode());
result = prime * result
+ ((fileType == null) ? 0 : fileType.hashCode());
result = prime * result
+ ((fileURl == null) ? 0 : fileURl.hashCode());
result = prime * result
+ ((uploadFileName == null) ? 0 : uploadFileName.hashCode());
result = prime * result
+ ((uploadState == null) ? 0 : uploadState.hashCode());
result = prime * result
+ ((userCode == null) ? 0 : userCode.hashCode());

return result;
}
@Override
public boolean equals(Object obj) {
if (this == obj)
return true;
if (obj == null)
return false;
if (getClass() != obj.getClass())
return false;
PicsBean other = (PicsBean) obj;
// Each field pair is equal when both are null or when equals holds between them. The first
// mismatch returns false, and upLoadTime is never compared.
if (picId == null) {
if (other.picId != null)
return false;
} else if (!picId.equals(other.picId))
return false;
if (fileInfo == null) {
if (other.fileInfo != null)
return false;
} else if (!fileInfo.equals(other.fileInfo))
return false;
if (fileLenght == null) {
if (other.fileLenght != null)
return false;
} else if (!fileLenght.equals(other.fileLenght))
return false;
if (fileMd5 == null) {
if (other.fileMd5 != null)
return false;
} else if (!fileMd5.equals(other.fileMd5))
return false;
if (fileType == null) {
if (other.fileType != null)
return false;
} else if (!fileType.equals(other.fileType))
return false;
if (fileURl == null) {
if (other.fileURl != null)
return false;
} else if (!fileURl.equals(other.fileURl))
return false;
if (uploadFileName == null) {
if (other.uploadFileName != null)
return false;
} else if (!uploadFileName.equals(other.uploadFileName))
return false;
if (uploadState == null) {
if (other.uploadState != null)
return false;
} else if (!uploadState.equals(other.uploadState))
return false;
if (userCode == null) {
if (other.userCode != null)
return false;
} else if (!userCode.equals(other.userCode))
return false;
return true;
}
@Override
public String toString() {
// Prints every field except upLoadTime, and uses the raw fileURl field rather than the getter, so
// a null shows as null.
return "PicsBean [annexCode=" + picId + ", uploadFileName="
+ uploadFileName + ", fileMd5=" + fileMd5 + ", fileType="
+ fileType + ", fileLenght=" + fileLenght + ", userCode="
+ userCode + ", uploadState=" + uploadState + ", fileURl="
+ fileURl + ", fileInfo=" + fileInfo + "]";
}

}
