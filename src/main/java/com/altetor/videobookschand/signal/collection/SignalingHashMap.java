package com.altetor.videobookschand.signal.collection;

import android.content.Context;

import com.altetor.videobookschand.signal.Signal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Each put, remove and removeAll fires one signal carrying every value it added or
 * removed; a value that replaces another counts as the old one removed and the new one added.
 */
public class SignalingHashMap<K, V> extends HashMap<K, V> implements SignalingMap<K, V> {

	// Named in the module's staticInjections, which Dagger fills only for classes with an
	// injected static field.
	@Inject
	static Context _context;

	private final Signal<List<V>> _addSignal = new Signal<List<V>>();
	private final Signal<List<V>> _removeSignal = new Signal<List<V>>();

	@Override
	public Signal<List<V>> getAddSignal() {
		return _addSignal;
	}

	@Override
	public Signal<List<V>> getRemoveSignal() {
		return _removeSignal;
	}

	@Override
	public V put(K key, V value) {
		V old = super.put(key, value);
		if (old != null) {
			_removeSignal.dispatch(Collections.singletonList(old));
		}
		_addSignal.dispatch(Collections.singletonList(value));
		return old;
	}

	@Override
	public V remove(Object key) {
		boolean present = containsKey(key);
		V old = super.remove(key);
		if (present) {
			_removeSignal.dispatch(Collections.singletonList(old));
		}
		return old;
	}

	/**
	 * Removes the entries of the given keys with one remove signal; absent keys are skipped.
	 */
	public List<V> removeAll(Collection<? extends K> keys) {
		List<V> removed = new ArrayList<V>();
		for (K key : keys) {
			if (containsKey(key)) {
				removed.add(super.remove(key));
			}
		}
		if (!removed.isEmpty()) {
			_removeSignal.dispatch(removed);
		}
		return removed;
	}

	@Override
	public Map<K, V> clone() {
		return new HashMap<K, V>(this);
	}
}
