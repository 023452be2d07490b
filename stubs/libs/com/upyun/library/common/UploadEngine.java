// Stand-in for com.upyun.library (UploadEngine, not served by any registry; the UpYun storage service is not rebuilt): a form upload stores the file locally under its save key.
package com.upyun.library.common;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

public class UploadEngine {
    private static final UploadEngine INSTANCE = new UploadEngine();

    /** Where uploads are kept: <java.io.tmpdir>/upyun/<bucket>/<save key>. */
    private final File root = new File(System.getProperty("java.io.tmpdir"), "upyun");

    public static UploadEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the file under params' "bucket" and the key its "save-key" pattern gives, then tells the
     * listener: success with the key, or failure with the reason.
     */
    public void formUpload(File file, Map<String, Object> params, String operator, String password,
                           UpCompleteListener completeListener, UpProgressListener progressListener) {
        // operator, password and progressListener are ignored here, whereas UpYun's engine signs
        // the request with the first two and reports progress.
        if (!file.isFile()) {
            completeListener.onComplete(false, "file not found: " + file);
            return;
        }
        String key = saveKey(String.valueOf(params.get("save-key")), file.getName());
        File target = new File(new File(root, String.valueOf(params.get("bucket"))), key);
        target.getParentFile().mkdirs();
        try {
            InputStream in = new FileInputStream(file);
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            completeListener.onComplete(false, e.toString());
            return;
        }
        // Success here answers the bare save key, whereas UpYun's engine answers the server's
        // response body.
        completeListener.onComplete(true, key);
    }

    /** Expands {year}{mon}{day}, {random32} and {.suffix} (the file's extension with its dot). */
    private static String saveKey(String pattern, String fileName) {
        // Other placeholders that UpYun expands, such as {hour} or {filename}, stay as literal
        // text here.
        Calendar now = Calendar.getInstance();
        int dot = fileName.lastIndexOf('.');
        return pattern.replace("{year}", String.format("%04d", now.get(Calendar.YEAR)))
                .replace("{mon}", String.format("%02d", now.get(Calendar.MONTH) + 1))
                .replace("{day}", String.format("%02d", now.get(Calendar.DAY_OF_MONTH)))
                .replace("{random32}", UUID.randomUUID().toString().replace("-", ""))
                .replace("{.suffix}", dot < 0 ? "" : fileName.substring(dot));
    }
}
