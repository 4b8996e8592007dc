package app.recycler;

import android.view.View;

/**
 * Click on the content of a row, and tap on its revealed delete button.
 */
public interface ItemActionListener {

    void onItemClicked(View view, int position);

    void onItemRemoved(int position);
}
