/*
 * Holds the folio being read. setCurrentFolio compares by reference and, only when the folio
 * differs, stores it and dispatches a message with the old and the new folio. Setting the same
 * folio twice, or null over null, fires nothing.
 */
package com.altetor.videobookschand.folioview.model;

import com.altetor.videobookschand.model.Folio;
import com.altetor.videobookschand.signal.ChangeSignalMessage;
import com.altetor.videobookschand.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio being read. Setting another one fires the signal with the old and the new folio.
 */
@Singleton
public class FolioViewModel {

	private final Signal<ChangeSignalMessage<Folio>> _currentFolioChangedSignal = new Signal<ChangeSignalMessage<Folio>>();
	private Folio _currentFolio = null;

	@Inject
	public FolioViewModel() {
	}

	public Folio getCurrentFolio() {
		return _currentFolio;
	}

	public void setCurrentFolio(Folio folio) {
		Folio oldFolio = _currentFolio;
		if (folio != oldFolio) {
			_currentFolio = folio;
			// Stored before the dispatch, so handlers that call getCurrentFolio already see the
			// new folio.
			_currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
		}
	}

	public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
		return _currentFolioChangedSignal;
	}
}
