package com.zenvevia.jizhang.jizhang.tool.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 自定义view，右侧的字母快捷栏
 */
public class SideBar extends View {


  // 触摸事件
  public OnTouchingLetterChangedListener onTouchingLetterChangedListener;
  // 索引字母（不含I、O）
  public static String[] indexLetters = {
      "A", "B", "C", "D", "E", "F", "G", "H" , "J", "K", "L", "M", "N", "P" , "Q", "R",
      "S", "T", "U", "V", "W", "X", "Y", "Z"};
  /**
   * Index into indexLetters of the highlighted letter, or -1 for none. dispatchTouchEvent compares
   * it with the new index, so the listener fires only when the letter changes.
   */
  public int choose = -1;// 选中
  public Paint paint = new Paint();
  public Paint circlePaint = new Paint();
  /**
   * Zero selects the built-in gray. Any other value goes to getResources().getColor, so it must be
   * a color resource id, not an ARGB value.
   */
  public int paintColor=0;//颜色



  public TextView mTextDialog;//悬浮的text



  public void setPaintColor(int paintColor){
    this.paintColor=paintColor;
  }

  // 为SideBar设置显示字母的TextView
  public void setTextView(TextView mTextDialog) {
    this.mTextDialog = mTextDialog;
  }

  public SideBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public SideBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SideBar(Context context) {
    super(context);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int height = getHeight();// 获取对应高度
    int width = getWidth(); // 获取对应宽度
    // This is integer division, so a 960 px view gives 40 px bands. Letter i has its baseline at
    // the bottom of band i, so i=2 sits at y 120.
    int singleHeight = height / indexLetters.length;// 获取每一个字母的高度

    for (int i = 0; i < indexLetters.length; i++) {
      if (paintColor==0) {
        paint.setColor(Color.parseColor("#666666"));
      } else {
        paint.setColor(getResources().getColor(paintColor));
      }
      paint.setTypeface(Typeface.DEFAULT_BOLD);
      paint.setAntiAlias(true);
      paint.setTextSize(30);//字体大小
      float xPos = width / 2 - paint.measureText(indexLetters[i]) / 2;
      float yPos = singleHeight * i + singleHeight;

        // 选中的状态
        if (i == choose) {
          paint.setColor(Color.parseColor("#FFFFFF"));
          paint.setFakeBoldText(true);
          circlePaint.setColor(Color.parseColor("#4C8AFC"));
          circlePaint.setAntiAlias(true);
          // The circle has radius 30 and is drawn before the text so it sits behind the white
          // letter. It is shifted 10 px right of and above the text's start point.
          canvas.drawCircle(xPos+10, yPos-10, 30, circlePaint);
        }

      canvas.drawText(indexLetters[i], xPos, yPos, paint);
      // Clears the white color and fake-bold of a selected letter so they don't carry over to the
      // next letters.
      paint.reset();// 重置画笔
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    final int action = event.getAction();
    final float y = event.getY();// 点击y坐标
    final int oldChoose = choose;// 上次触摸点击位置
    final SideBar.OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
    // y is a float, so the cast truncates toward zero. With height 960, y=130 gives 3.25, so index
    // 3 ("D"). y=-10 gives 0, and y at or below the bottom gives 24 or more, which the range check
    // rejects.
    final int letterIndex = (int) (y / getHeight() * indexLetters.length);// 点击y坐标所占总高度的比例*字母数组的长度就等于点击的字母下标.
    switch (action) {
      // Release clears the highlight and hides the floating text without calling the listener.
      case MotionEvent.ACTION_UP:
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        choose = -1;
        invalidate();
        if (mTextDialog != null) {
          mTextDialog.setVisibility(View.INVISIBLE);
        }
        break;
      // Down, move and every other action land here. Further events inside the same band do
      // nothing because the index equals choose.
      default:
        if (oldChoose != letterIndex) {
          if (letterIndex >= 0 && letterIndex < indexLetters.length) {
            if (listener != null) {
              listener.onTouchingLetterChanged(indexLetters[letterIndex],event);
            }
            if (mTextDialog != null) {
              mTextDialog.setText(indexLetters[letterIndex]);
              mTextDialog.setVisibility(View.VISIBLE);
            }

            choose = letterIndex;
            invalidate();
          }
        }

        break;
    }
    // Returning true for every event keeps the whole gesture coming to this view.
    return true;
  }

  /**
   * 向外公开的方法
   */
  public void setOnTouchingLetterChangedListener(
      OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
    this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
  }

  /**
   * 字母变化监听接口
   */
  public interface OnTouchingLetterChangedListener {
    void onTouchingLetterChanged(String s,MotionEvent event);
  }
}
