/*
 * Stand-in for the Fast Android Networking library's error (see AndroidNetworking): why a
 * request failed.
 */
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }
}
