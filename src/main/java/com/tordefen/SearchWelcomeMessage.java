/*
 * Shows the text held in SearchMessage.welcome after a message is sent and, when it can, pushes a
 * notification about that message through FCM. onCreate first checks connectivity and stops on the
 * splash layout if there is no connected network. Otherwise it starts three one-shot Realtime
 * Database queries that share instance fields: one builds senderName from the logged-in user's
 * name, one counts into blockCount the block records that tie the searched user to the logged-in
 * one, and one reads receiverToken for the searched user. That third callback calls
 * sendPushNotification only while blockCount is zero, and the post runs on a background thread.
 */
package com.tordefen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SearchWelcomeMessage extends AppCompatActivity {
    TextView bar;
    TextView login;
    /**
     * Starts at 0 and is only ever incremented, so one matching block record is enough to stop the
     * push. The token callback reads whatever value it holds at the moment that callback runs.
     */
    int blockCount = 0;
    /**
     * Built as first name, a space and last name from the logged-in user's token record. It stays
     * null until that query answers.
     */
    String senderName;

    /**
     * Taken from the "message" child of each token record whose sender is the searched user. With
     * several records the last one wins, and with none it stays null.
     */
    String receiverToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure while asking the system for network state is only printed, so the normal
        // layout still loads.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // When offline, the method returns before any view lookups or queries, so the screen
            // is left on the splash layout and nothing below runs.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
                setContentView(R.layout.splash);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.messageme);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just given the
        // layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Message Status");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        // The toolbar's up arrow acts like the back key, so it goes through the onBackPressed
        // override below and also opens RecomShowProfile.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                onBackPressed();
            }
        });

        bar = findViewById(R.id.bar12);
        // The status text is whatever the static SearchMessage.welcome holds when this screen
        // opens.
        bar.setText(SearchMessage.welcome);
        login = findViewById(R.id.loginnow);
        login.setText("Back to Search Results");
        System.out.println("1" + blockCount);
        // The match on "sender" is exact against the upper-cased login id, so a record stored in
        // another case is not found. Only the name fields are read.
        FirebaseDatabase.getInstance().getReference("divorcematrionyusertoken").orderByChild("sender").equalTo(Login.userId.toUpperCase()).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot data : snapshot.getChildren()) {
                            // getting the data from realtime database.
                            String firstName= data.child("firstname").getValue(String.class);
                            String lastName= data.child("lastname").getValue(String.class);
                            // Each child overwrites senderName, so the last record wins. A missing
                            // name part shows up as the word "null", for example "null Rao".
                            senderName = firstName+" "+lastName;
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Log.d("TAG", databaseError.getMessage()); //Don't ignore errors!
                    }
                });

        // Fetches every block record whose receiver is the logged-in user. The check against the
        // searched user is done in the loop below, on the client.
        FirebaseDatabase.getInstance().getReference("divorceuserblock").
                orderByChild("receiver").
                equalTo(Login.userId.toUpperCase()).
                addListenerForSingleValueEvent(
                        new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                for (DataSnapshot data : snapshot.getChildren()) {
                                    String name = data.child("sender").getValue(String.class);
                                    System.out.println("2222222" + name);
                                    System.out.println("5555555555555555555" + SearchMessage.UserNameHolder);
                                    System.out.println("2" + blockCount);
                                    // The stored sender is compared with the upper-cased searched
                                    // name, so only a stored value that is already upper case can
                                    // match. A null sender never matches.
                                    if (SearchMessage.UserNameHolder.toUpperCase().equals(name)) {
                                        blockCount++;
                                        System.out.println("3" + blockCount);
                                    }
                                }
                                System.out.println("2" + blockCount);
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                Log.d("TAG", databaseError.getMessage()); //Don't ignore errors!

                            }
                        });
        // Fetches the searched user's token record. The decision to push is made after the loop,
        // so it runs even when no record matched.
        FirebaseDatabase.getInstance().getReference("divorcematrionyusertoken").orderByChild("sender")
                .equalTo(SearchMessage.UserNameHolder.toUpperCase()).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot data : snapshot.getChildren()) {

                            // getting the data from realtime database.
                            receiverToken = data.child("message").getValue(String.class);

                            // Runs once for each matching record and subscribes this device to the
                            // "my_channel" topic.
                            FirebaseMessaging.getInstance().subscribeToTopic("my_channel");

                            // Gets this device's own FCM token. The result is only printed and
                            // never feeds receiverToken or the push.
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    // Get new FCM registration token
                                    String token = task.getResult();
                                    if (token != null) {
                                        if (!TextUtils.isEmpty(token)) {
                                            //token is valid
                                            System.out.println("The token number is " + token);
                                            if (blockCount == 0) {
                                                System.out.println("9" + blockCount);
                                            }
                                            System.out.println("10" + blockCount);


                                            System.out.println("life is bad" + SearchMessage.MessageHolder + SearchMessage.SenderHolder + receiverToken);
                                        }
                                    }
                                }
                            });
                            // A second fetch of the same token, whose success and failure
                            // listeners only log.
                            FirebaseMessaging.getInstance().getToken()
                                    .addOnSuccessListener(new OnSuccessListener<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            Log.e("fcmToken:=>", s);
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            System.out.println("Exceptionnnnnnnnnnnnnnnnnnnnnnnnn" + e);
                                        }
                                    });

                        }
                        // notify only when the receiver has not blocked this sender; this listener
                        // is answered after the block one, and receiverToken is the receiver's token
                        if (blockCount == 0) {
                            // If the loop found no record, receiverToken is still null.
                            // JSONObject.put then drops the "to" key from the payload.
                            sendPushNotification(SearchMessage.MessageHolder, senderName, receiverToken);
                            System.out.println("hhhuuhuuhuhuuuuhhuhu" + blockCount);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        Log.d("TAG", databaseError.getMessage()); //Don't ignore errors!
                    }
                });

        // Opens RecomShowProfile and finishes this activity, so the back key will not return to
        // it.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getApplicationContext(), RecomShowProfile.class);
                startActivity(i);
                finish();
            }
        });


    }

    /**
     * Builds a JSON body for the FCM send endpoint and posts it with OkHttp inside an AsyncTask,
     * which keeps the blocking call off the main thread. It returns at once and reports nothing
     * back to the caller. A single object with the text, the title and a high priority goes under
     * both "notification" and "data". For sender "ab cd" and message "hi" the title is "AB
     * CD:-hi".
     */
    public static void sendPushNotification(String message,String senderName, String fcmToken) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {

// creating an object of okhttp
                    OkHttpClient okHttpClient = new OkHttpClient();
//creating a json
                    JSONObject mainObj = new JSONObject();
                    // Create a notification object
                    JSONObject data = new JSONObject();
                    JSONObject apns = new JSONObject();
                    data.put("text", message);
                    // A null senderName throws here. The catch below then logs it and nothing is
                    // sent.
                    data.put("title", senderName.toUpperCase() + ":-" + message);
                    data.put("priority", "high");

                    //Add custom properties to notification
                    apns.put("customId", "02");
                    apns.put("badge", 1);
                    apns.put("alert", "Alert");

                    // Create a message object
                    mainObj.put("notification", data);
                    mainObj.put("data", data);
                    mainObj.put("to", fcmToken);
                    System.out.println("boy  the "+ message+senderName);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mainObj.toString());

                    // The server key goes in the Authorization header in the "key=" form, and the
                    // request is a POST of the JSON body.
                    Request request = new Request.Builder().header("Authorization", "key=" + "YOUR_FCM_SERVER_KEY").url("https://fcm.googleapis.com/fcm/send").post(body).build();
                    System.out.println("girl  the "+ body);
                    // execute() blocks this worker thread until the reply arrives, and the reply
                    // is only logged. Any JSON, network or null error ends in the catch, so the
                    // user is never told that a send failed.
                    Response response = okHttpClient.newCall(request).execute();
                    String finalResponse = response.body().string();
                    Log.i("TAG", finalResponse);

                } catch (Exception e) {
                    Log.i("TAG", String.valueOf(e));
                }
                return null;
            }
        }.execute();


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity first, then RecomShowProfile is started as a
        // new screen.
        startActivity(new Intent(this, RecomShowProfile.class));
    }
}
