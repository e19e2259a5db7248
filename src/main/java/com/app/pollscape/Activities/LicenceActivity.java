package com.app.pollscape.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.pollscape.R;

/**
 * Shows the licences text (the layout's text view holds R.string.licence_text).
 */
public class LicenceActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence);
        setTitle(getString(R.string.title_activity_licence));
    }
}
