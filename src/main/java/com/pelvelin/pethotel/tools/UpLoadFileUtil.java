package com.pelvelin.pethotel.tools;

/**
 * 上传文件的辅助类型
 */
public class UpLoadFileUtil {

	/** 文件的大小、MD5、类型与 Base64 内容，同 petdoctor.bean.FileInfo */
	public static class FileInfo extends com.pelvelin.pethotel.petdoctor.bean.FileInfo {
	}
}
