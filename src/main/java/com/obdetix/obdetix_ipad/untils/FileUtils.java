/*
 * Checks whether a path exists, and deletes a single file or a whole directory tree.
 */
package com.obdetix.obdetix_ipad.untils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    // 删除文件或整个目录
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; its result is ignored,
     * so failures go unreported.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
