package com.altetor.videobookschand.library.operation;

import dagger.ObjectGraph;

import javax.inject.Inject;

/**
 * Creates operations from the application graph, ready to start.
 */
public class OperationFactory {

	private final ObjectGraph _graph;

	@Inject
	public OperationFactory(ObjectGraph graph) {
		_graph = graph;
	}

	public SignOut createSignOut() {
		SignOut signOut = _graph.get(SignOut.class);
		signOut.postConstruct();
		return signOut;
	}
}
