/*
 * Sets context to the activity itself in onCreate, so it stays null until super.onCreate has run
 * in a subclass.
 */
package com.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities; context is the activity itself, for helpers that need one.
 */
public class BaseActivity extends AppCompatActivity {

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}
