// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener: handed the view
// inflated from the layout given to setLayoutRes, to look up and bind its own views.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
