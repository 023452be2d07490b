// Stand-in for com.umeng.socialize (UMImage, not served by any registry; the share service is not rebuilt): an image to share, from a resource, a file or a url.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    /**
     * All constructors ignore their arguments here, whereas Umeng's UMImage keeps the image.
     */
    public UMImage(Context context, int drawableRes) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, String url) {
    }

    public void setThumb(UMImage thumb) {
    }
}
