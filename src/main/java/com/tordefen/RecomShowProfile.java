/*
 * Each of the four buttons starts its Search_* screen with no extras. open only wires a listener,
 * so nothing is fetched until a tap.
 */
package com.tordefen;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The member's home: each button fetches one of the member's lists.
 */
public class RecomShowProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myprofile);
        open(R.id.acceptedme, Search_Accepted.class);
        open(R.id.proposalme, Search_proposals.class);
        open(R.id.proposedbyme, Search_Proposed.class);
        open(R.id.mess, Search_Message.class);
    }

    /**
     * button must be an id in the myprofile layout, or findViewById gives null and the listener
     * call throws.
     */
    void open(int button, Class<?> next) {
        findViewById(button).setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), next)));
    }
}
