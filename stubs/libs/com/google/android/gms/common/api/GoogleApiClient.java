// Stand-in for Google Play services' GoogleApiClient (not served by any registry; Google services are not rebuilt): a client that connects to nothing.
package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Never connects anywhere, unlike Play services' client.
 */
public class GoogleApiClient {

    /** Connects. */
    public void connect() {
    }

    /** Disconnects. */
    public void disconnect() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        /** Adds an API. */
        public Builder addApi(Api api) {
            return this;
        }

        /** Builds the client. */
        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
