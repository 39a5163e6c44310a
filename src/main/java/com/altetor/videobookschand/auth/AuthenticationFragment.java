/*
 * Shows the sign-in dialog. Its button reads the two text fields, disables itself and hands the
 * check to the injected executor. The background task asks the provider to sign in, turns a
 * refusal or an IOException into a string resource id, and posts the outcome back through
 * ThreadUtils. Success dismisses the dialog; failure shows the message and enables the button
 * again. Injection in onCreate must happen before any click, since signIn uses all three injected
 * fields.
 */
package com.altetor.videobookschand.auth;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.altetor.videobookschand.MainApplication;
import com.altetor.videobookschand.R;
import com.altetor.videobookschand.debug.log.DpsLog;
import com.altetor.videobookschand.debug.log.DpsLogCategory;
import com.altetor.videobookschand.utils.concurrent.ThreadUtils;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;

/**
 * The sign-in dialog: asks for user name and password and signs in with the app's provider off
 * the UI thread. It closes on success and shows why otherwise.
 */
public class AuthenticationFragment extends DialogFragment {

	public static final String TAG = "authentication";

	@Inject
	AuthenticationProvider _authenticationProvider;

	@Inject
	ScheduledExecutorService _executor;

	@Inject
	ThreadUtils _threadUtils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().setTitle(R.string.sign_in);
		final View view = inflater.inflate(R.layout.fragment_authentication, container, false);
		view.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View button) {
				signIn(view);
			}
		});
		return view;
	}

	private void signIn(View view) {
		// Texts and views are read here on the UI thread, before the task starts, because views
		// must not be touched from the executor's thread.
		final String userName = ((EditText) view.findViewById(R.id.user_name)).getText().toString();
		final String password = ((EditText) view.findViewById(R.id.password)).getText().toString();
		final TextView error = (TextView) view.findViewById(R.id.error);
		final View button = view.findViewById(R.id.sign_in);
		// Kept disabled until the outcome arrives, so a second tap can't start a parallel sign-in.
		button.setEnabled(false);

		_executor.execute(new Runnable() {
			@Override
			public void run() {
				// 0 stands for success and any other value is the id of the error text; this works
				// because Android never hands out 0 as a resource id.
				int failure = 0;
				try {
					if (!_authenticationProvider.signIn(userName, password)) {
						// A reachable server that refuses the credentials; the IOException branch
						// below covers a server that can't be reached.
						failure = R.string.sign_in_refused;
					}
				} catch (IOException e) {
					DpsLog.w(DpsLogCategory.AUTHENTICATION, e, "Sign-in failed");
					failure = R.string.sign_in_unreachable;
				}

				// Copied into a final local so the inner Runnable can capture it.
				final int message = failure;
				// Views may only change on the UI thread, so the outcome is applied there.
				_threadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (message == 0) {
							// Allowing state loss lets the dismissal go through even if the
							// activity saved its state while the request was running.
							dismissAllowingStateLoss();
						} else {
							error.setText(message);
							error.setVisibility(View.VISIBLE);
							button.setEnabled(true);
						}
					}
				});
			}
		});
	}
}
