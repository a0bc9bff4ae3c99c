/*
 * Static helpers for Android file and image work: Base64 round-trips of bitmaps, external-storage
 * checks, download names and paths, the app directory tree under the PathConfig root, and saving
 * bitmaps. saveBmp2File and saveBmp2Gallery both start with saveImageToGallery. It writes a
 * full-quality JPEG into a "Jq" folder under the root and returns 2 on success or -1 on failure.
 * On success, saveBmp2Gallery also writes a second copy under the root's DCIM/Camera folder,
 * registers it with MediaStore, broadcasts a media-scan intent and shows a toast with the outcome.
 * Turning a Uri into a file path is handed to UriPathResolver.
 */
package com.torletor.lib_common.commonui.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.PathConfig;
import unnamed.AppLifecycleTracker;
import unnamed.PathConfig;

public class CdxFileUtil {
    /**
     * The result is a lossy JPEG at quality 40, not the original pixels, and Base64.DEFAULT
     * inserts line breaks into the returned string.
     */
    public static String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);//参数100表示不压缩
        byte[] bytes=bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
     * returns null when the bytes are not a decodable image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Only the exact MEDIA_MOUNTED state counts, so read-only media or removed storage returns
     * false.
     */
    public static boolean checkSDStatus(){
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return false;
        }
        return true;
    }
    /**
     * 获取文件在SD卡中数据库中对应的路径
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Queries the uri for the single DATA column and returns the first row's value. It returns
        // null when the query yields no cursor or no rows. The finally block closes the cursor
        // even if getColumnIndexOrThrow throws.
        Cursor cursor = null;
        String column = MediaStore.Video.Media.DATA;
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if(cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return null;
    }
    /**
     * Returns everything after the last '/'. For example, "a/b/c.apk" gives "c.apk", a string with
     * no slash is returned whole (lastIndexOf is -1), and a trailing slash gives "".
     */
    public static String getDefaultDownLoadFileName(String url){
        if(url == null||url.length()==0) return "";
        int start = url.lastIndexOf('/');
        return url.substring(start+1);
    }
    /**
     * Ends with a separator so callers can append a file name directly; when storage is not
     * mounted it returns "", leaving a bare file name.
     */
    public static String getDefaultDownLoadPath(){
        if(checkSDStatus()){
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
        }
        return "";
    }
    public static String getFileExternalPath(){
        return new File(PathConfig.INSTANCE.getRootDir()).getAbsolutePath()+"";
    }
    /**
     * 获取文件的大小
     */
    public static long getFileSize(File file){
        // A missing file is created empty and 0 is returned. An existing file is opened once (the
        // stream is closed in finally) and its length() is used. Any exception is printed and
        // yields 0.
        long size = 0;
        FileInputStream fis = null;
        try {
            if(!file.exists()){
                file.createNewFile();
            }else {
                fis = new FileInputStream(file);
                size = file.length();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally {
            if(fis!=null){
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return size;
    }
    public static String getPath(Context context, Uri uri) {
        return UriPathResolver.resolvePath(context, uri);
    }
    /**
     * Same as getPath, but uses the application context held by AppLifecycleTracker instead of a
     * caller-supplied one.
     */
    public static String getRealFilePath(Uri uri) {
        return UriPathResolver.resolvePath(AppLifecycleTracker.application, uri);
    }


    /**
     * 创建Uri 返回
     */
    public static Uri getUriFromPath(Context context, String filePath) {
        try {
            // The authority is the package name plus ".uikit.fileprovider" and must match a
            // declared FileProvider. getUriForFile throws for paths outside its configured roots,
            // which this method turns into a null return.
            return FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".uikit.fileprovider", new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the root, cache, temp, picture and download directories. mkdirs also builds missing
     * parents, and its boolean results are ignored.
     */
    public static void initPath() {
        File rootFile = new File(PathConfig.getRootDir());
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        File cacheFile = new File(PathConfig.getCacheDir());
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        File tempFile = new File(PathConfig.getTempDir());
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        File picFile = new File(PathConfig.getPicDir());
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        File imFile = new File(PathConfig.getDownloadDir());
        if (!imFile.exists()) {
            imFile.mkdirs();
        }

    }
    private static final String LOG_FOLDER_NAME = "log";
    private static final String LOG_FILE_NAME = "agora-rtc.log";
    /**
     * Returns the path of agora-rtc.log inside a "log" folder under the root but does not create
     * the file. mkdir creates only the last level, so if the root itself is missing it fails and
     * "" is returned.
     */
    public static String initializeLogFile(Context context) {

        File dir = new File(new File(PathConfig.INSTANCE.getRootDir()), LOG_FOLDER_NAME);
        if(!dir.exists()){
            if (!dir.mkdir()) {
                return "";
            }
        }

        File logFile = new File(dir, LOG_FILE_NAME);
        return logFile.getAbsolutePath();
    }

    public static boolean isDownloadsDocument(Uri uri) {
        // The constant is on the left of equals, so a null authority gives false; a null uri still
        // throws.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
    /**
     * save bitmap
     */
    public static String saveBmp2File(Bitmap bmp, String fName) {

        // The returned path is rebuilt by hand as root + "/Jq/" + fName + ".jpg" to match where
        // saveImageToGallery wrote; "" means that write failed.
        int with = saveImageToGallery(bmp, fName);

        if (with == 2) {
            String pathRoot = new File(PathConfig.INSTANCE.getRootDir()).getAbsolutePath();
            String path = pathRoot + "/Jq/" + fName+".jpg";

            return path;
        }
        return "";
    }
    public static void saveBmp2Gallery(Context context, Bitmap bmp, String fName) {
        int with = saveImageToGallery(bmp, fName);

        if(with == 2){
            File appDir = null;
            String fileName = null;
            String pathRoot = String.valueOf(new File(PathConfig.INSTANCE.getRootDir()));


                // The second copy goes to root/DCIM/Camera/fName.jpg at JPEG quality 90, separate
                // from the quality-100 copy in Jq.
                String path =  pathRoot + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                FileOutputStream fos = null;

                try {
                    appDir = new File(path);
                    appDir.mkdirs();
                    appDir = new File(appDir, fName + ".jpg");
                    fileName = appDir.toString();
                    fos = new FileOutputStream(fileName);
                    bmp.compress(Bitmap.CompressFormat.JPEG,90,fos);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here skips the MediaStore insert and the broadcast, while finally
                    // still closes the stream.
                    ToastUtils.showShort("图片保存失败");
                    return;
                }finally {
                    if(fos!=null){
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // insertImage stores its own copy of the bitmap with fileName as the title. appDir
                // now points at the .jpg file, so the scan broadcast below targets that file.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
                Intent intent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(appDir);
                intent.setData(uri);
                context.sendBroadcast(intent);//这个广播的目的就是更新图库，
                ToastUtils.showShort("图片保存成功");

                return;

        }
        // Reached only when saveImageToGallery did not return 2.
        ToastUtils.showShort("图片保存失败");
    }


    /**
     * save bitmap to gallery
     * */
    private static int  saveImageToGallery(Bitmap bmp, String fName) {
        // Overwrites root/Jq/fName.jpg with a quality-100 JPEG. It returns 2 whenever opening,
        // compressing and flushing raise no IOException, and -1 otherwise; the result of compress
        // is not checked.
        String pathRoot = new File(PathConfig.INSTANCE.getRootDir()).getAbsolutePath();
        File appDir = new File(pathRoot, "Jq");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = fName + ".jpg";

        FileOutputStream fos = null;
        File file = new File(appDir, fileName);

        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return 2;
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(fos!=null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

}
