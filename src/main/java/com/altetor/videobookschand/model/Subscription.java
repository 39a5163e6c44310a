package com.altetor.videobookschand.model;

import android.content.Context;

import javax.inject.Inject;

public class Subscription {
	// Named in the module's staticInjections, which Dagger fills only for classes with an
	// injected static field.
	@Inject
	static Context _context;
}
