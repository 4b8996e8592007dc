// Stand-in for wildma PictureSelector's com.wildma.pictureselector.PictureBean (not served by any
// registry reachable here): a picked picture's file path, content Uri and whether it was cropped.
package com.wildma.pictureselector;

import android.net.Uri;

public class PictureBean {
    private String path;
    private Uri uri;
    private boolean cut;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }
}
