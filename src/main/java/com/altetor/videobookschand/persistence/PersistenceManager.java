/*
 * Each call asks the open helper for the OrmLite DAO of the object's class and delegates to it.
 * For save and delete, the class is the object's runtime class, so a subclass instance is handled
 * by the subclass's DAO.
 */
package com.altetor.videobookschand.persistence;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Saves, deletes and loads model objects through the app's database helper.
 */
@Singleton
public class PersistenceManager {

	private final ApplicationOpenHelper _openHelper;

	@Inject
	public PersistenceManager(ApplicationOpenHelper openHelper) {
		_openHelper = openHelper;
	}

	public <T> List<T> loadAll(Class<T> type) throws SQLException {
		return dao(type).queryForAll();
	}

	public <T> void save(T object) throws SQLException {
		// createOrUpdate inserts a row when none has the object's id, and otherwise updates that
		// row.
		dao(type(object)).createOrUpdate(object);
	}

	public <T> void delete(T object) throws SQLException {
		dao(type(object)).delete(object);
	}

	@SuppressWarnings("unchecked")
	private static <T> Class<T> type(T object) {
		// The cast is sound because getClass on a T returns T's class or a subclass of it.
		return (Class<T>) object.getClass();
	}

	private <T> Dao<T, ?> dao(Class<T> type) throws SQLException {
		return _openHelper.getDao(type);
	}
}
