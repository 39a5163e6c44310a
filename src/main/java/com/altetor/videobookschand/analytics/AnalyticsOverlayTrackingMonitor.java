/*
 * Declares an empty class with no fields and no methods defined.
 */
package com.altetor.videobookschand.analytics;

public class AnalyticsOverlayTrackingMonitor {}
