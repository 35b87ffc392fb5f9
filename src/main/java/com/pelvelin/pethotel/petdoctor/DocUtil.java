/*
 * Helpers for the pet-doctor screens: starting an activity by class, turning a content Uri into a
 * File, building an android.resource Uri for a resource id, reading a file into a FileInfo with
 * its size, Base64 text, MD5 hex and extension, and formatting the current time. The methods are
 * static and keep no state. getFileInfo passes the bytes it read to getMD5. The two Uri helpers
 * reach resources and the content resolver through the application context from MyApplication, so
 * they can run without an Activity.
 */
package com.pelvelin.pethotel.petdoctor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.pelvelin.pethotel.myapplication.MyApplication;
import com.pelvelin.pethotel.petdoctor.bean.FileInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DocUtil {
    public static void launchActivity(Context context, Class cls){
        Intent intent = new Intent(context,cls);
        context.startActivity(intent);
    }

    public static File uri2File(Uri uri){

        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        // Asks the content resolver for the MediaStore DATA column of this Uri. A null cursor or
        // an empty result drops through to the raw Uri path below.
        Cursor cursor = MyApplication.getApp().getApplicationContext().getContentResolver().query(uri,proj,null,null,null);
        if(cursor != null && cursor.moveToFirst()){
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            img_path = cursor.getString(column_index);
            cursor.close();
            return new File(img_path);
        }
        if (cursor != null) {
            cursor.close();
        }
        img_path = uri.getPath();
        return new File(img_path);

    }

    public static Uri getDrawableUri(int resourceId){
        Resources r = MyApplication.getApp().getApplicationContext().getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + r.getResourcePackageName(resourceId)
                + "/" + r.getResourceTypeName(resourceId)
                + "/" + r.getResourceEntryName(resourceId) );

        return uri;
    }

    public static FileInfo getFileInfo(File file){
        FileInfo fileInfo=null;
        // A missing file yields null. If reading fails part way, the IOException is printed and
        // the FileInfo is returned with its fields left unset.
        if (file.exists()){
            fileInfo = new FileInfo();
            FileInputStream fis = null;
            ByteArrayOutputStream bos = null;
            try {
                fis = new FileInputStream(file);
                long fileSize = file.length();
                //Base64
                bos = new ByteArrayOutputStream();
                // Copies the file into memory in 1024-byte chunks, so the whole file is held as
                // one array before it is encoded and hashed.
                byte[] b=new byte[1024];
                int loc=-1;
                while ((loc=fis.read(b))!=-1) {
                    bos.write(b, 0, loc);
                }
                byte[] fileByte =  bos.toByteArray();
                String fileBase64 = Base64.encodeToString(fileByte, Base64.DEFAULT);
                //MD5
                String md5= getMD5(fileByte);

                fileInfo.fileSize = String.valueOf(fileSize);
                fileInfo.md5 = md5;
                fileInfo.base64 = fileBase64;

                String filename = file.getName();
                // The extension keeps its dot and starts at the last dot: photo.jpg gives .jpg,
                // a.tar.gz gives .gz, and a name with no dot gives an empty type.
                int index = filename.lastIndexOf(".");
                String type = index >= 0 ? filename.substring(index) : "";
                fileInfo.type = type;

            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if (bos!=null){
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fis!=null){
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return fileInfo;
    }

    public static String getMD5(byte[] data) {
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            // Signum 1 makes the 16-byte digest read as a positive number. toString(16) drops
            // leading zero digits, so a digest whose first byte is 0x0f prints 31 digits, and the
            // loop below adds one 0.
            md5=new BigInteger(1,digest.digest()).toString(16);
            // keep the leading zeros of the 32-digit hex digest
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return md5;
    }

    public static String getFullDate(){
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state and
        // must not be shared between threads. The pattern puts Chinese unit characters after the
        // year, month, day, hour, minute and second fields.
        SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINESE);
        Date d = new Date();

        return DATE_FORMAT.format(d);
    }
}
