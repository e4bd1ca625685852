/*
 * The send button checks for text, then copies the receiver, the text and Login.userId into static
 * holders. It posts them as a form through a Volley queue that belongs to this activity. On
 * success the reply is stored and the next screen is started; on any error only a toast appears,
 * and onDestroy stops the queue.
 */
package com.tordefen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a message from the logged-in member to the member passed as EXTRA_SESSION_ID, then opens
 * SearchWelcomeMessage with the raw reply left in welcome.
 */
public class SearchMessage extends AppCompatActivity {
    /**
     * These are static, so the reply in welcome outlives this activity and the next screen can
     * read it. The three holders are read later, when getParams runs.
     */
    static String welcome, UserNameHolder, MessageHolder, SenderHolder;
    EditText messageText;
    Button send;
    RequestQueue requestQueue;
    String HttpUrl = "https://www.app-backend.example/divorcetestmessageand.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read once here and captured by the click listener; it is null if the intent has no such
        // extra.
        String receiver = getIntent().getStringExtra("EXTRA_SESSION_ID");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);
        messageText = findViewById(R.id.messageText);
        send = findViewById(R.id.button);
        requestQueue = Volley.newRequestQueue(this);
        send.setOnClickListener(view -> {
            if (TextUtils.isEmpty(messageText.getText())) {
                Toast.makeText(SearchMessage.this, "Please Enter Message", Toast.LENGTH_LONG).show();
                return;
            }
            UserNameHolder = receiver;
            MessageHolder = messageText.getText().toString();
            SenderHolder = Login.userId;
            // Volley calls getParams when it encodes the body, which happens after the click
            // handler returns, so the holders must be set before the request is queued.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                    response -> {
                        welcome = response;
                        startActivity(new Intent(getApplicationContext(), SearchWelcomeMessage.class));
                    },
                    volleyError -> Toast.makeText(SearchMessage.this, "Please Check Internet.Try Again", Toast.LENGTH_LONG).show()) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("sender", SenderHolder);
                    params.put("receiver", UserNameHolder);
                    params.put("message", MessageHolder);
                    return params;
                }
            };
            requestQueue.add(stringRequest);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop() ends the queue's cache and network dispatcher threads. Without it, each message
        // screen would leave its threads running after it closes.
        requestQueue.stop();
    }
}
