/*
 * Starts the first compression of the album file from a background thread: it logs the file's name
 * and path, then hands the file to FileUploadUtils.compressFile with a CompressCallback that
 * carries this thread's activity and save flag onward.
 */
package com.zenvevia.jizhang.jizhang.zxing_;

import android.util.Log;

import app.core.common.lib.zxing.file.FileUploadUtils;

import java.io.File;

class SaveBitmapThread extends Thread {

    final CaptureActivity activity;
    private final File file;
    final boolean save;

    SaveBitmapThread(CaptureActivity activity, File file, boolean save) {

        this.activity = activity;
        this.file = file;
        this.save = save;
    }

    @Override
    public void run() {
        super.run();
        Log.d(CaptureActivity.getTag(), "saveBitmap:" + file.getName() + "," + "路径:" + file.getPath());
        FileUploadUtils.compressFile(activity, file, new CompressCallback(this));
    }
}
