// Stand-in for com.youth.banner's ImageLoader (not served by any registry): the base of the loaders a Banner shows its images through.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
