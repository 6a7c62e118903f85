/*
 * File helpers that accept null files and blank paths. A blank path turns into null, which makes
 * deletion and existence checks report false.
 */
package com.garmetor.lib.mgutils;

import java.io.File;

public class FileUtils {

	public static boolean deleteFile(File file) {
		// Returns true when there is nothing to delete. Returns false for null, for a directory,
		// or when the delete fails.
		return file != null && (!file.exists() || file.isFile() && file.delete());
	}

	public static boolean deleteFilePath(String filePath) {
		return deleteFile(toFile(filePath));
	}

	public static File toFile(String filePath) {
		return StringUtils.isEmpty(filePath) ? null : new File(filePath);
	}

	public static boolean fileExists(File file) {
		return file != null && file.exists();
	}

	public static boolean filePathExists(String filePath) {
		return fileExists(toFile(filePath));
	}

}
