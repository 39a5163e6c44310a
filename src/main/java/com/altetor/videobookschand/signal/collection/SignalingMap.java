package com.altetor.videobookschand.signal.collection;

import com.altetor.videobookschand.signal.Signal;

import java.util.List;
import java.util.Map;

/**
 * A map that tells its add and remove signals which values came in or went out.
 */
public interface SignalingMap<K, V> extends Map<K, V> {

	Signal<List<V>> getAddSignal();

	Signal<List<V>> getRemoveSignal();

	/**
	 * A plain copy of the entries, safe to iterate while the map changes.
	 */
	Map<K, V> clone();
}
