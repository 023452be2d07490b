/*
 * Uploads a local file with the UpYun form-upload engine and reports the result through the
 * ServiceCall callback. uploadFile fills the form with the bucket, a save-key pattern and the
 * file's MD5. It then passes the operator name and the MD5 of the operator password. The engine's
 * completion flag and message are forwarded to onSuccess or onFailure.
 */
package com.evnerel.shoppingmall.service;

import android.util.Log;

import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileService {

    private static final String bucketName   = "YOUR_BUCKET";
    private static final String operatorName = "YOUR_OPERATOR";
    private static       String operatorPassword = "YOUR_OPERATOR_PASSWORD";
    private static final String saveKeyPattern = "/{year}{mon}{day}/{random32}{.suffix}";

    public interface ServiceCall {
        void onSuccess(String result);

        void onFailure(String message);
    }

    public static void uploadFile(File file, final ServiceCall callback) {
        Map<String, Object> info = new HashMap<>();
        info.put("bucket", bucketName);
        info.put("save-key", saveKeyPattern);
        // The file is hashed before upload and its digest is sent as content-md5, so the server
        // can compare it with the bytes it received.
        info.put("content-md5", UpYunUtils.md5(file));
        UpCompleteListener completeListener = new UpCompleteListener() {

            @Override
            public void onComplete(boolean isSuccess, String message) {
                Log.i("UpCompleteListener", message);
                if (isSuccess) {
                    callback.onSuccess(message);
                } else {
                    callback.onFailure(message);
                }
            }
        };

        UploadEngine.getInstance().formUpload(file, info, operatorName, UpYunUtils.md5(operatorPassword), completeListener , null);
    }

}
