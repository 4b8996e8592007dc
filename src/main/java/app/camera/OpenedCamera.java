/*
 * Immutable holder that CameraOpener fills with the chosen index, the opened Camera, its facing
 * and its orientation from Camera.CameraInfo; toString prints, for example, "Camera #0 : BACK,90".
 */
package app.camera;

import android.hardware.Camera;

/** Encapsulates a camera that has been opened. */
public final class OpenedCamera {
  public final int cameraId;
  public final Camera camera;
  public final CameraFacing facing;
  public final int orientation;

  public OpenedCamera(int cameraId, Camera camera, CameraFacing facing, int orientation) {
    this.cameraId = cameraId;
    this.camera = camera;
    this.facing = facing;
    this.orientation = orientation;
  }

  public Camera getCamera() {
    return camera;
  }

  public CameraFacing getFacing() {
    return facing;
  }

  public int getOrientation() {
    return orientation;
  }

  @Override
  public String toString() {
    return "Camera #" + cameraId + " : " + facing + ',' + orientation;
  }
}
