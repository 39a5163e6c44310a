/*
 * An empty class with no fields, methods or declared constructors of its own.
 */
package com.altetor.videobookschand.persistence;

public class UpgradeHelper {}
