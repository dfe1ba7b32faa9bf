/*
 * Displays the activity_plan_tseha layout and nothing more, with no state, requests or listeners.
 */
package com.example.abv_metall;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class plan_tseha extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_tseha);
    }
}
