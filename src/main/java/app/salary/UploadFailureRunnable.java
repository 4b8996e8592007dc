/*
 * After a failed image upload, closes the upload loading indicator on the UI thread and shows no
 * message.
 */
package app.salary;

public class UploadFailureRunnable implements Runnable {
    private final UploadCallback callback;

    public UploadFailureRunnable(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        PiaoJuFragment.dismissUploadLoading(callback.fragment);
    }
}
