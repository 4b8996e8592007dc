/*
 * Keeps a DrawerLayout from opening while the user scrolls this list vertically. Each MOVE locks
 * the drawer closed when the drag is mostly vertical and unlocks it otherwise, and DOWN and UP
 * unlock it again. setDrawerLayout must be called first; until then the lock calls do nothing.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

public class LockedDrawLeftRecyclerView extends RecyclerView {
    public LockedDrawLeftRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LockedDrawLeftRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LockedDrawLeftRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawerLayout drawerLayout;
    public float downX, downY, currentX, currentY, deltaX, deltaY;
    public String logTag = "LockedDrawLeftRecyclerView_dev";

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    private void lockDrawer() {
        if (drawerLayout != null) {
            // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and stops a swipe from opening it.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

    }

    private void unlockDrawer() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            unlockDrawer();


            downY = e.getRawY();
            downX = e.getRawX();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            currentX = e.getRawX();
            currentY = e.getRawY();


            deltaX = Math.abs(currentX - downX);
            deltaY = Math.abs(currentY - downY);

            // Vertical distance must exceed half the horizontal distance by more than 10 px:
            // deltaY 30 and deltaX 20 give 30 − 10 = 20 and lock, while deltaY 15 and deltaX 20
            // give 5 and unlock.
            if (deltaY - deltaX / 2f > 10) {
                lockDrawer();
            } else {
                unlockDrawer();
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            unlockDrawer();
        }
        // Lock changes never consume events, so the list scrolls as usual.
        return super.dispatchTouchEvent(e);
    }
}
