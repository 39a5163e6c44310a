package com.altetor.videobookschand.library.model;

import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;
import com.altetor.videobookschand.model.Folio;
import com.altetor.videobookschand.persistence.PersistenceManager;
import com.altetor.videobookschand.signal.collection.SignalingHashMap;
import com.altetor.videobookschand.signal.collection.SignalingMap;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library's folios by id, as stored in the app's database when the app starts.
 */
@Singleton
public class LibraryModel {

	private final PersistenceManager _persistenceManager;
	private final SignalingHashMap<String, Folio> _folios = new SignalingHashMap<String, Folio>();

	@Inject
	public LibraryModel(PersistenceManager persistenceManager) {
		_persistenceManager = persistenceManager;
		try {
			for (Folio folio : persistenceManager.loadAll(Folio.class)) {
				_folios.put(folio.getId(), folio);
			}
		} catch (SQLException e) {
			DpsLog.e(DpsLogCategory.LIBRARY, e, "Can't load the library");
		}
	}

	public SignalingMap<String, Folio> getFolios() {
		return _folios;
	}

	/**
	 * Takes the folios out of the library with one remove signal. The key is the one of the
	 * operation making the change.
	 */
	public void removeFolios(Object key, List<Folio> folios) {
		List<String> ids = new ArrayList<String>();
		for (Folio folio : folios) {
			ids.add(folio.getId());
		}
		_folios.removeAll(ids);
	}

	/**
	 * Saves every folio of the library.
	 */
	public void persist() throws SQLException {
		for (Folio folio : _folios.clone().values()) {
			_persistenceManager.save(folio);
		}
	}
}
