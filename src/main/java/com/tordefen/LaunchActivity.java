/*
 * Entry screen with two buttons: one opens Login to type a member id, and the other opens Term.
 * Both start the next screen from the application context and pass no extras.
 */
package com.tordefen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class LaunchActivity extends AppCompatActivity {
    Button login, term;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        login = findViewById(R.id.login);
        term = findViewById(R.id.button);
        login.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Login.class)));
        term.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Term.class)));
    }
}
