/*
 * Declares a memberless class that holds no state and does nothing.
 */
package com.altetor.videobookschand.entitlement;

public class DirectEntitlementService {}
