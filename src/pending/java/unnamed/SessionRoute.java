/*
 * Session attempt tied to an owner whose outer session supplies the config, timeouts, default
 * executor and factory output handed to the base class. execute builds a call stream for each
 * attempt through the owner and holds a token from the holder while doing so. pollResult and
 * onCancel share the outer session's state under its lock: a route registers as pending while no
 * status exists, and removing the last pending route closes the channel with the stored status, if
 * any.
 */
package unnamed;

import java.util.HashSet;

public final class SessionRoute extends SessionBase {

	public final SessionOwner owner;
	public final SessionLock lock;

	public final CallOptions request;
	public final ContextHolder2 token;

	public SessionRoute(
			SessionOwner owner,
			SessionLock lock,
			Headers headers,
			CallOptions request,
			SessionBase.Listener listener,
			ContextHolder2 token
	) {
		this.owner = owner;
		this.lock = lock;
		this.request = request;
		this.token = token;

		var session = owner.outer;

		// A non-null request executor wins over the session default, and the retry and hedging
		// policies are read from the request options.
		super(
				lock,
				headers,
				session.config,
				session.connectTimeout,
				session.readTimeout,
				request.executor == null ? session.defaultExecutor : request.executor,
				session.factory.build(),
				request.get(HeaderKeys.RETRY_POLICY_KEY),
				request.get(HeaderKeys.HEDGING_POLICY_KEY),
				listener
		);
	}

	@Override
	public CallStream execute(
			Attempt attempt,
			Headers headers
	) {
		var options = request.withAttempt(
				attempt
		);

		var args = owner.create(
				new FactoryArgs(
						lock,
						headers,
						options
				)
		);

		// The token is released in finally, so it is returned even if stream creation throws;
		// owner.create runs before it is acquired and is not covered.
		var token = this.token.acquire();
		try {
			return args.create(
					lock,
					headers,
					options
			);
		} finally {
			this.token.release(
					token
			);
		}
	}

	@Override
	public void onCancel() {
		SessionState state = owner.outer.state;

		Status3 status = null;

		// Removal and the empty check happen under one lock, so only the call that empties the set
		// picks up the status.
		synchronized (state.lock) {
			state.pending.remove(
					this
			);

			if (state.pending.isEmpty()) {
				status = state.status;
				// A fresh set replaces the emptied one, and close runs after the lock is released.
				state.pending = new HashSet<>();
			}
		}

		if (status != null) {
			state.outer.channel.close(
					status
			);
		}
	}

	@Override
	public Status3 pollResult() {
		SessionState state = owner.outer.state;

		synchronized (state.lock) {
			Status3 status = state.status;
			// A route registers only while no status exists; once a status is set, callers receive
			// it directly and nothing is tracked.
			if (status == null) {
				state.pending.add(
						this
				);
			}
			return status;
		}
	}
}
