/*
 * Picks a camera index, opens it through the android.hardware.Camera API and wraps it with its
 * facing and orientation in an OpenedCamera. It returns null when there are no cameras, the index
 * is too high or Camera.open gives null.
 */
package app.camera;

import android.hardware.Camera;
import android.util.Log;

/** Opens a camera. */
public final class CameraOpener {

  public static final String TAG = "f.o.a.a.x.r.e.c";

  public static final int ANY_CAMERA_ID = -1;

  public static OpenedCamera openCamera(int desiredCameraId) {
    int cameraId = desiredCameraId;
    int numCameras = Camera.getNumberOfCameras();
    if (numCameras == 0) {
      Log.w(TAG, "No cameras!");
      return null;
    }
    if (cameraId >= numCameras) {
      Log.w(TAG, "Requested camera does not exist: " + cameraId);
      return null;
    }
    // Ids at or below ANY_CAMERA_ID scan for the first back-facing camera, falling back to camera
    // 0; other ids are opened as given.
    if (cameraId <= ANY_CAMERA_ID) {
      for (cameraId = 0; cameraId < numCameras; cameraId++) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        // The enum is indexed by the platform facing value, so CameraFacing must keep BACK first
        // and FRONT second to match the values 0 and 1.
        if (CameraFacing.values()[cameraInfo.facing] == CameraFacing.BACK) {
          break;
        }
      }
      if (cameraId == numCameras) {
        Log.d(TAG, "No camera facing " + CameraFacing.BACK + "; returning camera #0");
        cameraId = 0;
      }
    }

    Log.d(TAG, "Opening camera #" + cameraId);
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, cameraInfo);
    Camera camera = Camera.open(cameraId);
    if (camera == null) {
      return null;
    }
    return new OpenedCamera(cameraId, camera, CameraFacing.values()[cameraInfo.facing], cameraInfo.orientation);
  }

}
