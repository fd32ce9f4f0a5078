/*
 * Stand-in for the Fast Android Networking library, which no registry here serves. Only the
 * members the app calls; requests are real HTTP through the JDK (see ANRequest).
 */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    /** Nothing to set up: each request opens its own connection. */
    public static void initialize(Context context) {
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url);
    }

    /** The running requests with this tag answer no more: their listeners are not called. */
    public static void cancel(Object tag) {
        ANRequest.cancel(tag);
    }
}
