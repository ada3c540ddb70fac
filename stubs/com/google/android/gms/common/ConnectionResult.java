// Stand-in for Play services' ConnectionResult.
package com.google.android.gms.common;

/**
 * No resolution intent is held.
 */
public final class ConnectionResult {
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /** getErrorCode() */
    public int w() {
        return errorCode;
    }
}
