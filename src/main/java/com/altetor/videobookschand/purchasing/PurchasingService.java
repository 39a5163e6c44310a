package com.altetor.videobookschand.purchasing;

import android.content.ComponentName;

/**
 * The store's billing service found on the device. This code asks nothing of it and grants no
 * purchase.
 */
public class PurchasingService {

	private final ComponentName _billingService;

	PurchasingService(ComponentName billingService) {
		_billingService = billingService;
	}
}
