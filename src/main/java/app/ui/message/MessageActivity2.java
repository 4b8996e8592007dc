package app.ui.message;

import android.os.Bundle;

import com.mzcfo.mz.R;

import d.c.b.d_2;

/**
 * This screen only sets its layout and has no logic of its own.
 */
public class MessageActivity2 extends d_2 {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mess_age);
  }
}
