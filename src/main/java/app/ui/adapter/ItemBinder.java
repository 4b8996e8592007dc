package app.ui.adapter;

/**
 * Helper an adapter is handed for extra work on its rows; adapters only keep it.
 */
public interface ItemBinder {
}
