/*
 * Checks that the cache-size helper adds up files in the internal cache directory, including a
 * nested folder, and in the external cache directory. It also checks that clearing deletes both
 * the files and the folder. Known sizes are written to real files by the write helper before
 * anything is measured.
 */
package com.evnerel.shoppingmall.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CleanMessageUtilTest {

    @Test
    public void measuresThenClearsBothCacheFolders() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File nested = new File(context.getCacheDir(), "img");
        nested.mkdirs();
        File internal = write(new File(nested, "a.bin"), 1024 * 1024);
        File external = write(new File(context.getExternalCacheDir(), "b.bin"), 512 * 1024);

        // 1024*1024 + 512*1024 bytes is 1.5 MiB, which the helper is expected to format with two
        // decimals as 1.50MB.
        assertEquals("1.50MB", CleanMessageUtil.getTotalCacheSize(context));

        CleanMessageUtil.clearAllCache(context);
        assertFalse(internal.exists());
        assertFalse(nested.exists());
        assertFalse(external.exists());
        assertEquals("0.00MB", CleanMessageUtil.getTotalCacheSize(context));
    }

    /**
     * Writes size zero bytes, so only the file length drives the measured total.
     */
    private static File write(File file, int size) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }
}
