package com.altetor.videobookschand.signal;

/**
 * What a value was before a change and what it is after.
 */
public class ChangeSignalMessage<T> {

	private final T _oldValue;
	private final T _newValue;

	public ChangeSignalMessage(T oldValue, T newValue) {
		_oldValue = oldValue;
		_newValue = newValue;
	}

	public T getOldValue() {
		return _oldValue;
	}

	public T getNewValue() {
		return _newValue;
	}
}
