/*
 * Opens the app's SQLite database through OrmLite and creates the folio table when the database
 * file is first made. A failure while creating the table is rethrown unchecked, so opening the
 * database fails instead of going on without the table. onUpgrade leaves existing tables
 * unchanged.
 */
package com.altetor.videobookschand.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.altetor.videobookschand.model.Folio;

import java.sql.SQLException;

/**
 * Opens the app's database and creates its tables.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "videobookschand.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on databases created at the lower
	 * version.
	 */
	private static final int DATABASE_VERSION = 1;

	public ApplicationOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, Folio.class);
		} catch (SQLException e) {
			// onCreate cannot throw the checked SQLException, so the exception is wrapped in an
			// unchecked one that keeps the cause.
			throw new IllegalStateException("Can't create the folio table", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// There is only version 1.
	}
}
