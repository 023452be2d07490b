// Stand-in for the pay SDK's helpers (com.zenbevio, not served by any registry): empty-text check, drawables by resource name.
package com.zenbevio.secure.f;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class h {
    public static boolean a(String text) {
        return text == null || text.length() == 0;
    }

    /** The drawable of this name in the app's resources, or null if it has none. */
    public static Drawable c(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }
}
