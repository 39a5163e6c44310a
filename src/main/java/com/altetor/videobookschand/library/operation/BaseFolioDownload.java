package com.altetor.videobookschand.library.operation;

import android.content.Context;

import javax.inject.Inject;

/**
 * The operation that downloads a folio; while it is a folio's state-changing operation, the folio
 * is downloading.
 */
public abstract class BaseFolioDownload extends Operation<Void> {

	// Named in the module's staticInjections, which Dagger fills only for classes with an
	// injected static field.
	@Inject
	static Context _context;

	protected BaseFolioDownload() {
		super(true);
	}
}
