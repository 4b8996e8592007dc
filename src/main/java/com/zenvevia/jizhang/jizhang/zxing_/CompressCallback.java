/*
 * Second step of the photo upload chain: after the first compression, a file of 3,145,728 bytes or
 * more is compressed again through CompressedFileCallback, and a smaller one, such as 2,000,000
 * bytes, goes straight to uploadImageFile with the thread's save flag.
 */
package com.zenvevia.jizhang.jizhang.zxing_;

import app.util.TextViewUtils.ImageFileCallback;
import app.core.common.lib.zxing.file.FileUploadUtils;

import java.io.File;

/**
 * 处理后的文件仍不小于 3MB 时再压缩一次，否则直接上传
 */
class CompressCallback implements ImageFileCallback {
    final SaveBitmapThread thread;

    CompressCallback(SaveBitmapThread thread) {

        this.thread = thread;
    }

    @Override
    public void onFileReady(File largestImageFile) {
        if (largestImageFile.length() >= 0x300000) {
            FileUploadUtils.compressFile(thread.activity, largestImageFile, new CompressedFileCallback(this));
        } else {
            thread.activity.uploadImageFile(thread.save, largestImageFile);
        }
    }
}
