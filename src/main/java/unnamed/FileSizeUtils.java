/*
 * Computes the size of a file, or recursively of a directory, and turns the byte count into either
 * a number in a chosen unit or a text with a B, KB, MB or GB suffix. Both path-based entry points
 * catch every exception, log it and carry on with 0 bytes. The units divide by 1024, 1048576 and
 * 1073741824.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** 
 * 文件大小辅助类
 */
public class FileSizeUtils{
	/**
	 * 用于标记结果TAG
	 */
	public static final String  TAG = "m84";
	/**
	 * B转化单位
	 */
	public final static int UNIT_B = 1;
	/**
	 * KB转化单位
	 */
	public final static int UNIT_KB = 2;
	/**
	 * MB转化单位
	 */
	public final static int UNIT_MB = 3;
	/**
	 * GB转化单位
	 */
	public final static int UNIT_GB = 4;
	/**
	 * 获取文件大小
	 * @param filePath 文件路径
	 * @param sizeType 获取大小的类型1为B、2为KB、3为MB、4为GB
	 * @return double值的大小
	 */
	public static double getFileSize(String filePath,int sizeType){
		File file = new File(filePath);
		long blockSize = 0;
		// Any failure, including a listing or creation error deeper down, leaves blockSize at 0,
		// so the caller receives 0 instead of an exception.
		try {
			if(file.isDirectory()){
				blockSize = getDirectorySize(file);
			}else{
				blockSize = getFileLength(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "获取文件大小失败!");
		}
		return convertSize(blockSize, sizeType);
	}
	/**
	 * 按指定单位转换字节数，未知单位返回0
	 */
	public static double convertSize(long size,int sizeType){
		// The US symbols make the decimal separator a dot, which Double.valueOf needs to parse the
		// formatted text.
		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)); 
		double returnValue = 0;
		switch (sizeType) {
			case UNIT_B:
				returnValue = Double.valueOf(df.format((double) size ));
				break;
			case UNIT_KB:
				// Rounds to two decimals through formatting; for example, 1536 bytes gives 1.50,
				// parsed as 1.5.
				returnValue = Double.valueOf(df.format((double) size    / 1024));
				break;
			case UNIT_MB:
				returnValue = Double.valueOf(df.format((double) size / 1048576));
				break;
			case UNIT_GB:
				returnValue = Double.valueOf(df.format((double) size / 1073741824));
				break;
			// Any unit other than 1 to 4 leaves returnValue at 0.
			default:
				break;
		}
		return returnValue;
	}
	/**
	 * 转换文件大小:
	 * 如果文件大小小于1024为B
	 * 如果文件大小小于1024*1024为KB
	 * 如果文件大小小于1024*1024*1024为MB
	 * 否则为GB
	 */
	public static String formatFileSize(long fileSize) {
		DecimalFormat df = new DecimalFormat("#.00"); 
		String fileSizeString = "0B";
		// For example, 500 gives "500.00B" and 1536 gives "1.50KB".
		if (fileSize == 0) {
            fileSizeString = "0B";
        } else if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }
	/**
	 * 获取指定路径的文件大小并转换格式
	 * 如果文件大小小于1024为B
	 * 如果文件大小小于1024*1024为KB
	 * 如果文件大小小于1024*1024*1024为MB
	 * 否则为GB
	 * @param filePath 文件路径
	 * @return 转换格式后的值
	 */
	public static String getFormattedFileSize(String filePath){
		File file = new File(filePath);
		long blockSize = 0;
		try {
			if(file.isDirectory()){
				blockSize = getDirectorySize(file);
			}else{
				blockSize = getFileLength(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "获取文件大小失败!");
		}
		return formatFileSize(blockSize);
	}
	/**
	 * 获取指定文件的大小，文件不存在时创建该文件并返回0
	 */
	public static long getFileLength(File file) throws Exception{
		long sizeLength = 0;
		if(file.exists()){
			// The stream is opened only to confirm the file can be read; a read failure throws,
			// and the length comes from File.length.
			try (FileInputStream fis = new FileInputStream(file)) {
				sizeLength = file.length();
			}
		}else{
			// A missing path gets an empty file created, so this call has a side effect on disk
			// and reports 0.
			file.createNewFile();
			Log.e(TAG, "获取文件大小不存在!");
		}
		return sizeLength;
	}
	/**
	 * 递归计算目录下所有文件的大小
	 */
	public static long getDirectorySize(File file) throws Exception{
		long sizeLength = 0;
		// listFiles returns null when the listing fails; such a directory then counts as 0.
		File[] files = file.listFiles();
		if (files == null) {
			return 0;
		}
		for(int i = 0;i < files.length ;i++){
			if(files[i].isDirectory()){
				// Subdirectories are summed by recursion, one stack frame per nesting level.
				sizeLength = sizeLength + getDirectorySize(files[i]);
			}else{
				sizeLength = sizeLength + getFileLength(files[i]);
			}
		}
		return sizeLength;
	}
}
