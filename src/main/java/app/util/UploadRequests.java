package app.util;

/**
 * Types shared by the upload requests in HttpUtils.
 */
public class UploadRequests {

    /**
     * Told after each chunk of an upload: the total size, the bytes still to send, and whether
     * the last chunk went out.
     */
    public interface ProgressListener {
        /**
         * Sizes are longs, so uploads larger than the int range are reported without overflow.
         */
        void onProgress(long total, long remaining, boolean done);
    }
}
