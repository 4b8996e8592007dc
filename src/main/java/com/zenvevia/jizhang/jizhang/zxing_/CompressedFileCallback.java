/*
 * Last step of the compression chain: passes the re-compressed file to uploadImageFile, reaching
 * the activity and the save flag through the CompressCallback and SaveBitmapThread it was built
 * from.
 */
package com.zenvevia.jizhang.jizhang.zxing_;

import app.util.TextViewUtils.ImageFileCallback;

import java.io.File;

/**
 * 再次压缩完成后上传文件
 */
class CompressedFileCallback implements ImageFileCallback {
    private final CompressCallback compressCallback;

    CompressedFileCallback(CompressCallback compressCallback) {
        this.compressCallback = compressCallback;
    }

    @Override
    public void onFileReady(File largestImageFile) {
        compressCallback.thread.activity.uploadImageFile(compressCallback.thread.save, largestImageFile);
    }
}
