// Stand-in for Google Play services' app indexing (Thing, not served by any registry; Google services are not rebuilt): the page an Action is about.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Thing {

    public static final class Builder {
        /** Sets the name. */
        public Builder setName(String name) {
            return this;
        }

        /** Sets the URL. */
        public Builder setUrl(Uri url) {
            return this;
        }

        /** Builds the thing. */
        public Thing build() {
            // Name and URL are dropped, unlike Play services.
            return new Thing();
        }
    }
}
