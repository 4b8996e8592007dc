package app.camera;

/** Denotes which way the camera on a device points. */
public enum CameraFacing {
  /**
   * Constant order must match the CameraInfo.facing values, since callers index values() with
   * them; reordering changes which camera counts as BACK.
   */
  BACK,
  FRONT
}
