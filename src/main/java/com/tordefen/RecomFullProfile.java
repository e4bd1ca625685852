/*
 * Takes a profile ID from the EXTRA_SESSION_ID extra and posts it as "user" to the full-profile
 * script. The ID is also saved in the static profileId, which RecomBlock and RecomExpress later
 * read as their "express" value. The splash layout shows while the request runs. A reply is copied
 * into both welcome and alldata, and then RecomShowme is started; a failure shows an
 * internet-check toast.
 */
package com.tordefen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecomFullProfile extends AppCompatActivity {

    /**
     * profileId is static so RecomBlock and RecomExpress can send it later; welcome and alldata
     * both receive the same raw reply.
     */
    static String profileId,welcome,alldata;

    TextView name;
    /**
     * This is an instance copy of profileId taken in fillHolders, and it is the only value
     * getParams sends.
     */
    String UserHolder;

    Context context = this;
    RequestQueue requestQueue;

    ArrayList myList = new ArrayList<>();

    public String first, last, living, profile, religion,community1,marital1,dob,gender,subcommunity1,photo;


    String HttpUrl = "https://www.app-backend.example/divorcetestfullprofileand.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Unlike the two sibling screens, this one keeps the extra and uses it as the profile to
        // request.
        String  sessionId = getIntent().getStringExtra("EXTRA_SESSION_ID");


        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);


        // Must come before fillHolders, which copies profileId into UserHolder; a missing
        // extra leaves both null.
        profileId = sessionId;

       fillHolders();


        // Creating string request with post method.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {

                        welcome = ServerResponse;

                        // Both fields are set before RecomShowme starts, so that screen can read
                        // either of them once it is created.
                        alldata = ServerResponse;

                        System.out.println(ServerResponse);

                        Intent intent = new Intent(getApplicationContext(), RecomShowme.class);
                            startActivity(intent);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        // No retry is made, and profileId keeps the value just assigned.
                        Toast.makeText(RecomFullProfile.this, "Please Check Internet.Try Again", Toast.LENGTH_LONG).show();

                    }
                }) {

            // The map has a single entry, "user", which carries the profile ID rather than the
            // logged-in user's ID.
            @Override
            protected Map<String, String> getParams() {

                // Creating Map String Params.
                Map<String, String> params = new HashMap<String, String>();

                // Adding All values to Params.
                params.put("user", UserHolder);


                return params;
            }

        };

        // Creating RequestQueue.
        requestQueue = Volley.newRequestQueue(RecomFullProfile.this);

        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue that onCreate built for this instance.
        requestQueue.stop();
    }


    /**
     * Must run after profileId is assigned in onCreate; if it runs earlier, a stale or null ID
     * would be posted.
     */
    public void fillHolders(){


        UserHolder = profileId;


    }

}
