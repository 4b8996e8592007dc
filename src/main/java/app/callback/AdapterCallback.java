package app.callback;

/**
 * Callback an adapter is given by its owner; adapters keep it for their item views.
 */
public interface AdapterCallback {
}
