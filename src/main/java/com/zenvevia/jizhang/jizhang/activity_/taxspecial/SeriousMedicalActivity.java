/*
 * Shows the serious medical layout by setting it as the content view in onCreate, with nothing
 * else wired.
 */
package com.zenvevia.jizhang.jizhang.activity_.taxspecial;

import android.os.Bundle;

import com.mzcfo.mz.R;

import androidx.appcompat.app.AppCompatActivity;

public class SeriousMedicalActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serious_medical);
    }
}
