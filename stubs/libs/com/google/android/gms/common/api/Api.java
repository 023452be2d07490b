// Stand-in for Google Play services' Api (not served by any registry; Google services are not rebuilt): names an API a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
}
