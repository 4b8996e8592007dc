package app.net;

/**
 * Interface to be implemented to host results.
 */
public interface ResultCallback {
    /**
     * Called once a request ends, after success or error.
     */
    void onComplete();
    void onSuccess();
    void onError(Throwable t);
}
