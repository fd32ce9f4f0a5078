/*
 * Plain stand-in for Firebase Cloud Messaging, which no registry here serves: push topics live
 * on a remote service, so unsubscribing does nothing here.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void unsubscribeFromTopic(String topic) {
    }
}
