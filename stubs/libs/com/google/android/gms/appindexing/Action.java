// Stand-in for Google Play services' app indexing (Action, not served by any registry; Google services are not rebuilt): what the user does on a page.
package com.google.android.gms.appindexing;

public final class Action {

    public static final class Builder {
        public Builder(String actionType) {
        }

        /** Sets the object. */
        public Builder setObject(Thing object) {
            return this;
        }

        /** Sets the status. */
        public Builder setActionStatus(String actionStatus) {
            return this;
        }

        /** Builds the action. */
        public Action build() {
            return new Action();
        }
    }
}
