/*
 * Shows the continuing education layout; onCreate only sets that content view and attaches no
 * listeners or data.
 */
package com.zenvevia.jizhang.jizhang.activity_.taxspecial;

import android.os.Bundle;

import com.mzcfo.mz.R;

import androidx.appcompat.app.AppCompatActivity;

public class ContinuingEducationActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continuing_education);
    }
}
