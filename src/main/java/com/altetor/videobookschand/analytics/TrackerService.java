/*
 * Turns each analytics event into one verbose log line. The two public methods put their own named
 * values into an insertion-ordered map and pass it to track, which adds the screen and stack
 * fields and the numbered custom variables. track then writes the event type's name followed by
 * key=value pairs for each value that is neither null nor empty. Nothing is kept between calls.
 */
package com.altetor.videobookschand.analytics;

import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Takes the pages' analytics events. The analytics service itself is not part of this app, so
 * each event is written to the log with its type and its non-empty values.
 */
@Singleton
public class TrackerService {

	@Inject
	public TrackerService() {
	}

	public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String productId,
			String folioTitle, String folioManifestId, String price, String currencyCode, String subscriptionPeriod,
			String screenId, String stackId, String stackTitle, String... customVariables) {
		// A LinkedHashMap keeps put order, so keys always appear in the log in the order written
		// below, not in hash order.
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		values.put("purchaseType", purchaseType);
		values.put("productId", productId);
		values.put("folioTitle", folioTitle);
		values.put("folioManifestId", folioManifestId);
		values.put("price", price);
		values.put("currencyCode", currencyCode);
		values.put("subscriptionPeriod", subscriptionPeriod);
		track(eventType, values, screenId, stackId, stackTitle, customVariables);
	}

	public void trackCustom(TrackEventType eventType, String productId, String folioManifestId, String price,
			String screenId, String stackId, String stackTitle, String... customVariables) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		values.put("productId", productId);
		values.put("folioManifestId", folioManifestId);
		values.put("price", price);
		track(eventType, values, screenId, stackId, stackTitle, customVariables);
	}

	private void track(TrackEventType eventType, Map<String, Object> values, String screenId, String stackId,
			String stackTitle, String... customVariables) {
		values.put("screenId", screenId);
		values.put("stackId", stackId);
		values.put("stackTitle", stackTitle);
		for (int i = 0; i < customVariables.length; ++i) {
			// Numbered from 1, so two extras become customVariable1 and customVariable2.
			values.put("customVariable" + (i + 1), customVariables[i]);
		}

		StringBuilder event = new StringBuilder(eventType.name());
		for (Map.Entry<String, Object> value : values.entrySet()) {
			// Null and empty values are left out: purchaseType SINGLE, productId p1 and all else
			// null gives the type's name followed by " purchaseType=SINGLE productId=p1".
			if (value.getValue() != null && !value.getValue().toString().isEmpty()) {
				event.append(' ').append(value.getKey()).append('=').append(value.getValue());
			}
		}
		// The built text goes in as an argument to "%s", so a % inside a title or price is not
		// read as a format specifier.
		DpsLog.v(DpsLogCategory.ANALYTICS, "%s", event);
	}
}
