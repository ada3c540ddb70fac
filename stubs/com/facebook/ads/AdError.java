// Stand-in for Facebook Audience Network's AdError.
package com.facebook.ads;

/**
 * Unlike the SDK class, no getters.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
