/*
 * Holds one folio as an OrmLite row keyed by its id, with seven stored columns and two in-memory
 * parts: the operation now changing it and a change signal. The descriptor merge compares each
 * non-null incoming value with the stored one under the folio's own lock and then dispatches the
 * change signal after the lock is released. Whether the folio counts as downloading is read from
 * the type of its current operation. Deletion goes through the statically injected persistence
 * manager, so that manager must be injected before unpersist is called.
 */
package com.altetor.videobookschand.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.altetor.videobookschand.library.operation.BaseFolioDownload;
import com.altetor.videobookschand.library.operation.Operation;
import com.altetor.videobookschand.model.vo.FolioDescriptor;
import com.altetor.videobookschand.persistence.PersistenceManager;
import com.altetor.videobookschand.signal.Signal;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * A folio of the library, stored in the app's database. Its change signal fires when updateWith
 * changes it.
 */
@DatabaseTable(tableName = "folio")
public class Folio {

	/**
	 * Static, so every instance shares one manager, including the ones OrmLite builds through the
	 * no-argument constructor, which no injector ever sees.
	 */
	@Inject
	static PersistenceManager _persistenceManager;

	/**
	 * The primary key: PersistenceManager.save uses createOrUpdate, which matches an existing row
	 * by this value, and delete finds the row by it too.
	 */
	@DatabaseField(id = true)
	private String _id;

	@DatabaseField
	private String _productId;

	@DatabaseField
	private boolean _free;

	@DatabaseField
	private boolean _installed;

	@DatabaseField
	private String _entitlementType;

	@DatabaseField
	private String _subscriberId;

	@DatabaseField
	private String _subscriberType;

	/**
	 * Volatile, so a thread calling isDownloading sees an operation set from another thread
	 * without taking the folio's lock.
	 */
	private volatile Operation<?> _currentStateChangingOperation = null;

	/**
	 * Not a database column, so OrmLite neither stores nor loads it; each instance gets its own
	 * handler list.
	 */
	private final Signal<Folio> _changedSignal = new Signal<Folio>();

	Folio() {
		// For OrmLite.
	}

	/**
	 * The entitlement and subscriber fields stay null until updateWith supplies values for them.
	 */
	public Folio(String id, String productId, boolean free, boolean installed) {
		_id = id;
		_productId = productId;
		_free = free;
		_installed = installed;
	}

	public String getId() {
		return _id;
	}

	public String getProductId() {
		return _productId;
	}

	public boolean isFree() {
		return _free;
	}

	public boolean isInstalled() {
		return _installed;
	}

	public String getEntitlementType() {
		return _entitlementType;
	}

	public String getSubscriberId() {
		return _subscriberId;
	}

	public String getSubscriberType() {
		return _subscriberType;
	}

	public Signal<Folio> getChangedSignal() {
		return _changedSignal;
	}

	/**
	 * The operation now changing this folio's state, or null.
	 */
	public Operation<?> getCurrentStateChangingOperation() {
		return _currentStateChangingOperation;
	}

	public void setCurrentStateChangingOperation(Operation<?> operation) {
		_currentStateChangingOperation = operation;
	}

	public boolean isDownloading() {
		// instanceof is false for null, so a folio with no current operation is not downloading;
		// any subclass of BaseFolioDownload counts.
		return _currentStateChangingOperation instanceof BaseFolioDownload;
	}

	/**
	 * Takes the descriptor's non-null values; when any differs, fires the change signal. The key
	 * is the one of the operation making the change.
	 */
	public boolean updateWith(Object key, FolioDescriptor descriptor) {
		boolean changed = false;
		// The lock keeps two concurrent merges from interleaving their compare-then-assign steps
		// on the same fields.
		synchronized (this) {
			if (descriptor.id != null && !descriptor.id.equals(_id)) {
				_id = descriptor.id;
				changed = true;
			}
			// Example: the stored value is null and the descriptor gives "x", so the field is set
			// and the method returns true; a second call with "x" changes nothing, returns false
			// and dispatches nothing.
			if (descriptor.entitlementType != null && !descriptor.entitlementType.equals(_entitlementType)) {
				_entitlementType = descriptor.entitlementType;
				changed = true;
			}
			if (descriptor.subscriberId != null && !descriptor.subscriberId.equals(_subscriberId)) {
				_subscriberId = descriptor.subscriberId;
				changed = true;
			}
			if (descriptor.subscriberType != null && !descriptor.subscriberType.equals(_subscriberType)) {
				_subscriberType = descriptor.subscriberType;
				changed = true;
			}
		}
		// Dispatched outside the lock, so handlers run without holding the folio's monitor and may
		// call back into it.
		if (changed) {
			_changedSignal.dispatch(this);
		}
		return changed;
	}

	/**
	 * Deletes the folio's row from the database.
	 */
	public void unpersist() throws SQLException {
		_persistenceManager.delete(this);
	}
}
