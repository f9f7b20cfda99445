// Stand-in for Audience Network's AdError.
package com.facebook.ads;

public class AdError {
    public final String message;

    AdError(String message) { this.message = message; }
}
