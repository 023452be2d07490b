/*
 * Sums the byte sizes of the internal and external cache folders into a megabyte string. It
 * empties both folders by deleting every file and subfolder while keeping the two folders
 * themselves.
 */
package com.evnerel.shoppingmall.base.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Measures and empties the app's cache folders: the internal one and the external one when present.
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Locale.US keeps a dot as the decimal separator. For example, 1572864 bytes divided by
        // 1048576 is 1.5, shown as "1.50MB".
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so that file's own length is counted; an empty
        // folder gives an empty array and adds 0.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before the delete because File.delete fails on a folder that
            // still has contents.
            deleteContents(child);
            child.delete();
        }
    }
}
