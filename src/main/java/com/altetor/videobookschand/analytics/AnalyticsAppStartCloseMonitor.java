/*
 * An empty class with no state, fields or methods to call.
 */
package com.altetor.videobookschand.analytics;

public class AnalyticsAppStartCloseMonitor {}
