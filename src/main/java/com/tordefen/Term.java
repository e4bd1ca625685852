/*
 * Shows the terms page in a WebView, or the splash layout with a toast when no network is
 * connected. The back key finishes this screen and opens LaunchActivity.
 */
package com.tordefen;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Term extends AppCompatActivity {
TextView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An error while reading network state is only printed, so the terms layout still loads.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // With no connected network it returns on the splash layout, and no page is loaded.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.splash);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.term);

        // This local WebView shadows the field of the same name, and only the local one is used.
        WebView  webView = findViewById(R.id.webView);

        webView.setVerticalScrollBarEnabled(true);
        // No client or settings are changed, so the page loads with the WebView's defaults.
        webView.loadUrl("https://www.app-backend.example/divorcetermsandroidnew.php");

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this activity first, then LaunchActivity is opened as a new screen.
        Intent intent = new Intent(this, LaunchActivity.class);
        startActivity(intent);
    }
}
