package com.altetor.videobookschand.analytics;

import java.util.Locale;

/**
 * How a folio is bought, as the page's entitlementCategory names it.
 */
public enum PurchaseType {
	FREE,
	SINGLE,
	SUBSCRIPTION;

	/**
	 * The type named, in any case; null for null or an unknown name.
	 */
	public static PurchaseType fromString(String name) {
		for (PurchaseType type : values()) {
			if (type.name().equals(name == null ? null : name.toUpperCase(Locale.US))) {
				return type;
			}
		}
		return null;
	}
}
