package com.selnelix.pdbusconverge.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's list and real-time screens.
 */
public class BaseActivity extends AppCompatActivity {
}
