/*
 * Subclasses override welcome() to show another request's stored reply in the same layout. bar
 * shows the text as it is, and loginnow goes back to RecomShowProfile.
 */
package com.tordefen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the server's reply to RecomExpress, with a button back to the member's home.
 */
public class WelcomeExpress extends AppCompatActivity {
    TextView bar;
    Button login;

    /**
     * welcome() is read in onCreate, so the static reply must be set before this screen starts. A
     * null value shows as empty text.
     */
    String welcome() {
        return RecomExpress.welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomeme);
        bar = findViewById(R.id.bar12);
        bar.setText(welcome());
        login = findViewById(R.id.loginnow);
        login.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), RecomShowProfile.class)));
    }
}
