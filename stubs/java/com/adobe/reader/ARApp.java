// Stand-in for an outside reader class that is not available here. The application module only
// names it in its staticInjections list, which Dagger fills only for classes with an injected
// static field; nothing else asks anything of it.
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

public class ARApp {
	@Inject
	static Context _context;
}
