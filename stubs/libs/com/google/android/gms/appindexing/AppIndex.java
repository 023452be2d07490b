// Stand-in for Google Play services' app indexing (AppIndex, not served by any registry; Google services are not rebuilt): the app's views are indexed nowhere.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {

    /** The app indexing API. */
    public static final Api API = new Api();

    /** Its calls. */
    public static final AppIndexApi AppIndexApi = new AppIndexApi();
}
