/*
 * Receives a MyWheelView, a list of items and an index when notified of a change.
 */
package app.ui.wheel;

import com.zenvevia.jizhang.jizhang.mywheelview.MyWheelView;

import java.util.List;

public interface WheelChangeListener {

    void onWheelChanged(MyWheelView parent, List<? extends Object> info, int index);
}
