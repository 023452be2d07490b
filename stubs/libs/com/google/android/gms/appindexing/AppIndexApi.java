// Stand-in for Google Play services' app indexing (AppIndexApi, not served by any registry; Google services are not rebuilt): starts and ends nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Both calls do nothing here, unlike Play services.
 */
public class AppIndexApi {

    /** Starts the action. */
    public void start(GoogleApiClient client, Action action) {
    }

    /** Ends the action. */
    public void end(GoogleApiClient client, Action action) {
    }
}
