package com.altetor.videobookschand.signal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each dispatched message to every added handler, in the order they were added. A handler
 * is added once however often add is called with it.
 */
public class Signal<T> {

	public interface Handler<T> {
		void onDispatch(T message);
	}

	private final List<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();

	public void add(Handler<T> handler) {
		if (handler != null && !_handlers.contains(handler)) {
			_handlers.add(handler);
		}
	}

	public void remove(Handler<T> handler) {
		_handlers.remove(handler);
	}

	public void dispatch(T message) {
		for (Handler<T> handler : _handlers) {
			handler.onDispatch(message);
		}
	}
}
