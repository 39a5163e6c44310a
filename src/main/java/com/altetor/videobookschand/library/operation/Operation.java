package com.altetor.videobookschand.library.operation;

import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;

/**
 * Work that runs once on the app's scheduled executor. An operation that changes the model gets a
 * key of its own, which it hands to the model's changing calls.
 */
public abstract class Operation<T> {

	@Inject
	ScheduledExecutorService _executor;

	protected final Object _key;
	private Object _owner = null;
	private volatile boolean _cancelled = false;

	protected Operation(boolean changesModel) {
		_key = changesModel ? new Object() : null;
	}

	/**
	 * Called once the graph has filled the operation's members, before it starts.
	 */
	public void postConstruct() {
	}

	/**
	 * The object whose state the operation changes.
	 */
	public void setOwner(Object owner) {
		_owner = owner;
	}

	protected abstract void doWork() throws Throwable;

	/**
	 * Runs doWork on the executor unless cancelled first; a failure is logged. The future ends
	 * when the work does.
	 */
	public Future<?> start() {
		return _executor.submit(new Runnable() {
			@Override
			public void run() {
				if (_cancelled) {
					return;
				}
				try {
					doWork();
				} catch (Throwable throwable) {
					DpsLog.e(DpsLogCategory.LIBRARY, throwable, "%s failed", getClass().getSimpleName());
				}
			}
		});
	}

	/**
	 * Marks the operation cancelled; work not yet begun does not run.
	 */
	public void cancel() {
		_cancelled = true;
	}

	public boolean isCancelled() {
		return _cancelled;
	}
}
