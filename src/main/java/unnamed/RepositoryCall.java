/*
 * Callable that performs one API request with the three stored strings through the repository's
 * connection, returning the response and letting any exception propagate to the caller.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RepositoryCall implements Callable {
    public final MeasurementBinder repository;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;

    @Override
    public final Object call() throws Exception {
        // Preparation runs on every call, before the API is fetched.
        repository.connection.prepare();
        return repository.connection.getApi().request(firstArg, secondArg, thirdArg);
    }

    public RepositoryCall(MeasurementBinder repository, String firstArg, String proofId, String code) {
        this.repository = repository;
        this.firstArg = firstArg;
        this.secondArg = proofId;
        this.thirdArg = code;
    }
}
