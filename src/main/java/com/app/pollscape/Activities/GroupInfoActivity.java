/*
 * Opens a group's info screen. It reads the group id from the launching intent, asks ApiClient for
 * that group's node under "groups", and hands both count views to a GroupInfoLoadListener, which
 * fills the title and counts when the data arrives.
 */
package com.app.pollscape.Activities;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.app.pollscape.R;

import java.util.Objects;

import helpers.ApiClient;

public class GroupInfoActivity extends AppCompatActivity {
    public String groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        ActionBar actionBar = getSupportActionBar();
        // Throws if the theme provides no action bar, before any view is used.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView memberCountView = findViewById(R.id.member_count_text);
        TextView pendingCountView = findViewById(R.id.pending_count_text);
        // groupId is assigned inside the condition, so it is set only when the intent has extras.
        // An extras bundle without groupId shows a toast and finishes before any database call.
        if (getIntent().getExtras() != null && (groupId = getIntent().getExtras().getString("groupId")) == null) {
            Toast.makeText(this, "Group doesn't exist or has been deleted", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ApiClient.reference("groups").child(groupId).b(new GroupInfoLoadListener(this, memberCountView, pendingCountView));
    }
}
