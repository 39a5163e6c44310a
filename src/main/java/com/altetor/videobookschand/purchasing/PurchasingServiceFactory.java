package com.altetor.videobookschand.purchasing;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import javax.inject.Inject;

public class PurchasingServiceFactory {

	private static final String BILLING_BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";

	private final Context _context;

	@Inject
	public PurchasingServiceFactory(Context context) {
		_context = context;
	}

	/**
	 * A purchasing service when an installed service answers the store's in-app billing bind
	 * intent; null, purchasing off, when none does.
	 */
	public PurchasingService getPurchasingService() {
		List<ResolveInfo> services = _context.getPackageManager().queryIntentServices(new Intent(BILLING_BIND_ACTION), 0);
		return services.isEmpty() ? null : new PurchasingService();
	}
}
