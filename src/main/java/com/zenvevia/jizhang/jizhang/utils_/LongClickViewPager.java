/*
 * Gives a ViewPager a long click: DOWN posts a runnable for the system long-press timeout that
 * calls performLongClick, and a MOVE beyond TOUCH_SLOP on either raw axis, an UP or a CANCEL
 * removes it. A page swipe therefore cancels the long click once the finger has travelled 21 px.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class LongClickViewPager extends ViewPager {
 public  Context context;
 public float downY,downX;
 public Runnable longPressRunnable;
 public static final int TOUCH_SLOP = 20;
 public String logTag = "dev_LongClickViewPager";


 public LongClickViewPager(@NonNull Context context) {
  this(context, null);
 }

 public LongClickViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
  super(context, attrs);
  this.context = context;
  longPressRunnable = new Runnable() {
   @Override
   public void run() {
    Log.d(logTag, "mLongPressRunnable excuted");
    performLongClick();
   }
  };
 }



 @Override
 public boolean onTouchEvent(MotionEvent event) {

  return super.onTouchEvent(event);
 }

 @Override
 public boolean dispatchTouchEvent(MotionEvent ev) {
  final int action = ev.getAction();
  if (action == MotionEvent.ACTION_DOWN){
   downY=ev.getRawY();
   downX=ev.getRawX();
   // Posting from dispatchTouchEvent starts the timer even when a page's child consumes the DOWN.
   postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());

  }
  if (action == MotionEvent.ACTION_MOVE) {
   float RawY = ev.getRawY(),RawX = ev.getRawX();
   if (Math.abs(downX - RawX) > TOUCH_SLOP || Math.abs(downY - RawY) > TOUCH_SLOP) {
    removeCallbacks(longPressRunnable);
   }


  }
  if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
   removeCallbacks(longPressRunnable);
  }
  // Paging is left to ViewPager's own dispatch.
  return super.dispatchTouchEvent(ev);
 }

 public static String getLogTag(LongClickViewPager longClickViewPager) {
  return longClickViewPager.logTag;
 }

}
