package com.tordefen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain stand-in for sign-in: there is no sign-in server here, so it takes the member id as
 * typed, keeps it in userId for every network job, and opens the member's home.
 */
public class Login extends AppCompatActivity {
    static String userId;
    EditText editText;
    Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        editText = findViewById(R.id.editText);
        login = findViewById(R.id.login);
        login.setOnClickListener(view -> {
            if (TextUtils.isEmpty(editText.getText())) {
                Toast.makeText(Login.this, "Please Enter Your Member Id", Toast.LENGTH_LONG).show();
                return;
            }
            userId = editText.getText().toString();
            startActivity(new Intent(getApplicationContext(), RecomShowProfile.class));
        });
    }
}
