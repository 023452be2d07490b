// Stand-in for Google Play services' GoogleApiClient (not served by any registry; Google services are not rebuilt): a client that connects to nothing.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    /** Connects. */
    public void e() {
    }

    /** Disconnects. */
    public void g() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        /** Adds an API. */
        public Builder a(Api api) {
            return this;
        }

        /** Builds the client. */
        public GoogleApiClient c() {
            return new GoogleApiClient();
        }
    }
}
