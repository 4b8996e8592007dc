package app.ui.message;

import android.os.Bundle;

import com.mzcfo.mz.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * This screen only sets its layout and has no logic of its own.
 */
public class MessageActivity2 extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mess_age);
  }
}
