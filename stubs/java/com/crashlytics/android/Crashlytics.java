/*
 * Plain stand-in for the Crashlytics kit, which no registry here serves: handed to Fabric, it
 * does nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
