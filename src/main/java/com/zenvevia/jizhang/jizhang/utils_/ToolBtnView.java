/*
 * Panel that follows a vertical drag of the finger and snaps to a collapsed position on release.
 * On down it records the finger's raw Y and its own Y, and on the first touch a baseline from
 * screen height, its height and BOTTOM_OFFSET. On move it sets Y from the finger's travel,
 * skipping values above 1850, and reports onStateChanged(false). On up, if the last computed Y is
 * above 1700, it snaps to baselineY + height - minHeight (dp_200 instead of minHeight under
 * altLayout) and reports true. An up after a drag beyond the touch slop is consumed before it
 * reaches the children.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.mzcfo.mz.R;

import androidx.annotation.Nullable;

import app.util.AppFlags;

public class ToolBtnView extends LinearLayout {
    public ToolBtnView(Context context) {
        this(context,null);
    }

    /**
     * Uses the same snap position as the up handler; baselineY is 0 until the first touch.
     * Example: screen 2000, BOTTOM_OFFSET 50, minHeight 340 put Y at 2000 - 50 - 340 = 1610.
     */
    public void updatePosition(){
        if (AppFlags.altLayout){
            setY(baselineY + getHeight() - (int)getResources().getDimension(R.dimen.dp_200));
        }else{
            setY(baselineY + getHeight() - minHeight);
        }


    }

    public String logTag="jyl_ToolBtnView";

    public boolean isFirstTouch=true;
    public float baselineY;
    /**
     * Starts at 0 and is kept across gestures, so an up with no move compares the previous
     * gesture's value.
     */
    public float currentY=0;
    public float downRawY;
    public float startY;
    public int  originalBottom;
    public boolean isContracted=true;
    public boolean canMove=true;
    public int moveCount=0;
    public boolean  scrollable=true;
    public OnStateChangeListener scrollListener;
    public int minHeight;
    public int screenHeight;

    
    public ToolBtnView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);

    }

    public ToolBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dp_170 converted to pixels.
        this.minHeight= (int) context.getResources().getDimension(R.dimen.dp_170);
        Log.d(logTag, "minHeight:"+minHeight);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();//获取屏幕信息
        this.screenHeight = dm.heightPixels;

        // Chosen once at construction; a later change to AppFlags.altLayout does not affect
        // BOTTOM_OFFSET, while updatePosition and the up handler read the flag each time.
        if (AppFlags.altLayout){

            BOTTOM_OFFSET = context.getResources().getDimension(R.dimen.dp_0);
        }else{
            BOTTOM_OFFSET = context.getResources().getDimension(R.dimen.x53);
        }

        // The system's scaled touch slop in pixels.
        TOUCH_SLOP = ViewConfiguration.get(context).getScaledTouchSlop();



    }

    // 边缘偏移量，让它不粘在屏幕最边上
    public final float BOTTOM_OFFSET;

    // 触摸防误触
    public final int TOUCH_SLOP;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every event keeps the rest of the gesture coming to this view, even over areas
        // that no child handles.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        
        // Runs before every dispatch and asks the ancestors not to intercept, so the drag stays
        // with this view.
        this.requestDisallowInterceptTouchEvent(true);


        float rawY=ev.getRawY();
        float rawX=ev.getRawX();
        switch (ev.getAction()){
            case  MotionEvent.ACTION_DOWN:
                moveCount=0;
                downRawY=ev.getRawY();



                if(isFirstTouch){
                    // Example: screen 2000, height 600 and offset 50 give baselineY 1350; it is
                    // computed once, so a later size change does not update it.
                    baselineY = (float) (screenHeight-this.getHeight()) -BOTTOM_OFFSET;
                    originalBottom=this.getBottom();
                    isFirstTouch=false;
                }
                startY=this.getY();

                Log.d(logTag, "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:

                // Example: startY 1200, down at raw 1500 and a move to raw 1400 give currentY
                // 1100, so the panel rises 100 px.
                currentY=startY+rawY-downRawY;
                // The skipped move leaves the view where it was, but currentY keeps the skipped
                // value for the up check.
                if(currentY>1850){
                    break;
                }


                Log.d(logTag, "---------: "+currentY+"    "+minHeight);
                setY(currentY);

                moveCount++;

                Log.d(logTag, "0");
                if (scrollListener != null) {
                    scrollListener.onStateChanged(false);
                }
                break;
            default:
                break;
        }



        if(ev.getAction()==MotionEvent.ACTION_UP){
            // Compares the value from the last move, including one that was skipped for being
            // above 1850.
            if(currentY>1700){
                if(AppFlags.altLayout){
                    setY(baselineY + getHeight() - (int)getResources().getDimension(R.dimen.dp_200));
                }else {
                    setY(baselineY + getHeight() - minHeight);
                }
                isContracted=true;
                Log.d(logTag, "dispatchTouchEvent: "+(baselineY + getHeight() - minHeight));
                Log.d(logTag, "222");
                if (scrollListener != null) {
                    scrollListener.onStateChanged(true);
                }

            }

            Log.d(logTag, "ACTION_UP_1");
            // Consuming the up means a child that received the down does not get the release, so a
            // drag does not end in a click.
            if (Math.abs(ev.getRawY() - downRawY) > TOUCH_SLOP) {
                Log.d(logTag, "ACTION_UP_2");
                return true;
            }
        }


        return super.dispatchTouchEvent(ev);
    }



    public void setOnScrollListener(OnStateChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }


    /**
     * True at start and again after each snap on up.
     */
    public boolean getContractState(){
        return isContracted;
    }


    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setScrollable(boolean ifScrollable) {
        this.scrollable = ifScrollable;
    }

    public interface OnStateChangeListener {
        void onStateChanged(Boolean isContract);
    }


}
