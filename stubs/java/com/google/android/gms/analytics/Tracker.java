package com.google.android.gms.analytics;

/**
 * Stand-in for the Google Analytics tracker (GMS analytics is not on Maven Central and analytics
 * is no part of the program): the type the app passes around; it sends nothing.
 */
public class Tracker {
}
