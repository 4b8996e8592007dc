/*
 * Turns horizontal drags into two gestures. A leftward drag slides the view given to
 * setFragment_2_linear_recycler_btn open by raising its ConstraintLayout horizontalBias up to
 * maxScale. A rightward drag first closes that view and then moves this whole layout with the
 * finger, and a long enough swipe finishes the activity and dismisses any attached popup and
 * dialog. All the work happens in handleTouch, called from dispatchTouchEvent before children see
 * the event, and it keeps per-gesture state (downX, startX, dragDistanceX, slideLeft, slideRight)
 * across DOWN, MOVE and UP. A child such as InterceptViewPager toggles setScrollable during a
 * gesture, which changes how the next event is handled here.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mzcfo.mz.R;

import app.util.PopWindowUtils;
import app.util.SoftInputShelter;

import java.lang.ref.WeakReference;

public class InterceptTouchConstrainLayout extends ConstraintLayout {

    public ViewGroup.LayoutParams mlayoutParams;
    /**
     * Raw screen position where the whole-layout drag began; zero means not yet recorded, and UP
     * clears both.
     */
    public int startX, startY;

    public String logTag = "dev_InterceptTouchConstrainLayout";
    public View slideView;
    public boolean scrollable = true;
    public float downX, downY;
    public PopupWindow popWindow;
    public Dialog dialog;

    public Activity activity;
    public  int maxSlideWidth;
    public int screenHeight;
    public  int screenWidth;
    public  int halfScreenWidth;
    /**
     * maxScale is the largest horizontalBias the slid view reaches, the slide width as a fraction
     * of the screen width; dragDistanceX is how far the layout has followed the finger past
     * startX.
     */
    public float maxScale, dragDistanceX, dragOffsetX;
    public static final int MAX_SCALE_FACTOR = 3;
    public boolean slideRight, slideLeft;
    public View recyclerCard,viewPager,headerView;
    public int viewPagerWidth,pendingWidth,pendingHeight;
    public VerticalScrollConstrainLayout verticalScrollLayout;
    public int scrollState;
    /**
     * Set by an UP that ended an opening slide, so that a later rightward slide closes the view
     * fully on UP.
     */
    public boolean isOpened;
    public boolean consumedTouch;


    public InterceptTouchConstrainLayout(Context context) {
        this(context, null);
    }

    public InterceptTouchConstrainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);


    }

    public InterceptTouchConstrainLayout(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        PopWindowUtils.getStatusBarHeightFromResources(context);
        maxSlideWidth = (int)context.getResources().getDimension(R.dimen.x130);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        halfScreenWidth = screenWidth / 2;
        // For example, a 270 px slide width on a 1080 px screen gives maxScale 0.25.
        maxScale = (float) maxSlideWidth / (float) screenWidth;
        Log.d(logTag, "maxScale: " + maxScale);


    }

    /**
     * Returning true claims the gesture after DOWN even when no child handles it, so MOVE and UP
     * keep arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity).get();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;


    }

    public void setFragment_2_linear_recycler_btn(View slideView) {
        this.slideView = slideView;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event goes through handleTouch first; its result is what the parent sees.
        consumedTouch = handleTouch(ev);
        return consumedTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setDialog(Dialog afterDatePickerDialog) {
        this.dialog = afterDatePickerDialog;
    }

    public void setPopWindow(PopupWindow popWindow) {
        this.popWindow = popWindow;

    }


    private boolean handleTouch(MotionEvent event) {
        if (scrollable) {
            // DOWN records the start point and clears dragDistanceX, so an earlier drag cannot
            // trigger the close check on the next UP.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                downY = event.getRawY();
                dragDistanceX = 0;

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                PopWindowUtils.hideKeyboard(activity);
                float moveY = event.getRawY();
                float moveX = event.getRawX();

                int dx = (int) Math.abs(moveX - downX);
                int dy = (int) Math.abs(moveY - downY);
                // Only gestures more horizontal than vertical count as slides; distances are
                // measured from the DOWN point, not from the previous MOVE.
                if (dx > dy) {
                    if (slideView != null) {

                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) slideView.getLayoutParams();
                        if (downX > moveX) {
                            // Each MOVE adds an amount proportional to the whole distance since
                            // DOWN, so the bias grows quickly: with maxScale 0.25 and a 1080 px
                            // screen, dx = 108 adds 0.25 × 3 × 108 / 1080 = 0.075 per event until
                            // the clamp to maxScale.
                            float v = maxScale * MAX_SCALE_FACTOR * dx / screenWidth;
                            params.horizontalBias += v;

                            if(params.horizontalBias>maxScale) {
                                params.horizontalBias=maxScale;
                            }
                            float currentBias = ((ConstraintLayout.LayoutParams) slideView.getLayoutParams()).horizontalBias;
                            dragDistanceX = 0;
                            // slideLeft marks an opening slide only while the view is closed; on
                            // UP it drives the view pager animation and sets isOpened.
                            if(!isOpened) {
                                slideLeft = true;
                            }
                            slideView.setLayoutParams(params);

                        } else if (downX < moveX) {
                            float v = maxScale * MAX_SCALE_FACTOR * dx / screenWidth;
                            if (v < 0) {
                                v = 0;
                            }
                            params.horizontalBias -= v;
                            // Once the slid view is fully closed, further rightward movement
                            // switches to dragging the whole layout, measured from the first point
                            // where that happened.
                            if(params.horizontalBias<0) {
                                params.horizontalBias = 0;
                                if(startX==0||startY==0){
                                    startX=(int)moveX;
                                    startY=(int)moveY;
                                }

                                mlayoutParams = getLayoutParams();


                                dragDistanceX = moveX - startX;
                                dragOffsetX = moveX - startX;

                                // The layout moves 1.5 times the finger distance, so 100 px of
                                // drag shifts it 150 px right; a finger left of startX leaves it
                                // where it is.
                                if (dragDistanceX > 0) {
                                    // 右滑时整个布局跟随手指移动
                                    setX(dragDistanceX * 1.5f);
                                }
                            }else {
                                slideRight = true;
                            }


                            slideView.setLayoutParams(params);

                            // Returning here without calling super keeps this MOVE from reaching
                            // children while the view is closing or the layout is being dragged.
                            return  true;

                        }
                    } else {

                        // With no slid view set, any horizontal drag moves the whole layout,
                        // measured from the first horizontal MOVE.
                        if(startX==0||startY==0){
                            startX=(int)moveX;
                            startY=(int)moveY;
                        }

                        mlayoutParams = getLayoutParams();


                        dragDistanceX = moveX - startX;
                        dragOffsetX = moveX - startX;

                        if (dragDistanceX > 0) {
                            // 右滑时整个布局跟随手指移动
                            setX(dragDistanceX * 1.5f);



                        }
                    }


                }







            } else if (event.getAction() == MotionEvent.ACTION_UP) {

                startX = 0;
                startY = 0;
                if (slideView != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) slideView.getLayoutParams();
                    // The slid view snaps fully open or closed: with maxScale 0.25, a bias of 0.13
                    // opens to 0.25 and 0.12 closes to 0.
                    if (params.horizontalBias >= maxScale / 2) { params.horizontalBias = maxScale; } else { params.horizontalBias = 0; }
                    if (params.horizontalBias == 0) {
                        slideLeft = false;
                    }

                    // If the view was already open and this gesture moved it right, it closes
                    // whatever the snap chose.
                    if (isOpened && slideRight) {
                        params.horizontalBias = 0;
                    }

                    slideView.setLayoutParams(params);
                }









                // 右滑距离超过屏幕宽度的0.2时关闭页面
                if (dragDistanceX / screenWidth > 0.2) {
                    if (activity != null) {
                        // activity is null if setActivity was never called; the popup and dialog
                        // are dismissed either way.
                        activity.finishAfterTransition();
                    }
                    PopWindowUtils.dismissPopupChecked(popWindow);
                    PopWindowUtils.dismissDialog(dialog);
                } else {
                    // Below the threshold the layout returns to its resting X: 200 px on a 1080 px
                    // screen is 0.19 and snaps back, while 250 px (0.23) would have finished the
                    // activity.
                    setX(0);
                }
                // slideLeft takes precedence; the view pager is animated with (0, screenWidth)
                // after opening and with (screenWidth, 0) after closing, and isOpened follows.
                if (slideLeft) {
                    SoftInputShelter.animateScrollX(viewPager,0,screenWidth);
                    isOpened =true;
                }else if (slideRight) {
                    SoftInputShelter.animateScrollX(viewPager, screenWidth,0);
                    isOpened =false;
                }

                slideRight = false;
                slideLeft = false;



            }

        }else {
            // While disabled, every event forces the slid view closed and the layout back to X 0
            // before normal dispatch.
            if(slideView!=null) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) slideView.getLayoutParams();
                if (params.horizontalBias!=0) {
                    params.horizontalBias = 0;


                    slideView.setLayoutParams(params);
                }
                setX(0);


            }
        }








        // Falling through passes the event to normal ConstraintLayout dispatch, so children still
        // get DOWN, UP and vertical moves.
        return super.dispatchTouchEvent(event);
    }

    public void set_viewpager(View viewContainer) {
        this.viewPager = viewContainer;
        // The width is read now, so it is 0 if the view has not been laid out yet.
        viewPagerWidth = viewPager.getWidth();

    }

    public void setVerticalScrollConstrainLayout(VerticalScrollConstrainLayout tablayoutVerticalScrollConstrainLayout) {
        this.verticalScrollLayout = tablayoutVerticalScrollConstrainLayout;

    }

    public void setRecyclerCard(View header_layout) {
        this.recyclerCard = header_layout;

    }
}
