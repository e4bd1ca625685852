/*
 * Posts the logged-in user and a profile id to the express endpoint and opens SearchExpress with
 * the raw reply. onCreate shows the splash layout and reads Login.userId into loginuser.
 * fillHolders then copies it and RecomFullProfile.profileId into the static holders, which
 * getParams sends as "user" and "express". The reply is kept in the static welcome field before
 * SearchExpress is started. An error only shows a retry toast.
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

public class Search_Express extends AppCompatActivity {

    TextView name;
    public static String welcome;

    public String profile;
    public String dob;
    public String community1;
    public String first;
    public String subcommunity1;
    public String marital1;
    public String living;
    public String religion;
    public String gender;
    public String last;


    Context context = this;
    RequestQueue requestQueue;

    ArrayList myList = new ArrayList();
    // change the url path accordingly
    String HttpUrl = "https://www.app-backend.example/divorcetestexpressand.php";

    /**
     * Both holders are static, so every instance shares them and the latest fillHolders call wins.
     * getParams reads them when Volley sends the request.
     */
    static String UserHolder;

    static String ExpressHolder;

    String loginuser;
    String expressuser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);


        // Must be set before fillHolders, which copies it into UserHolder. Otherwise "user" would
        // be sent as null.
        loginuser = Login.userId;



        fillHolders();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        welcome = response;
                        System.out.println(response);
                        // There is no progress dialog here, and this activity is not finished, so
                        // it remains under SearchExpress.
                        Intent i = new Intent(getApplicationContext(), SearchExpress.class);
                        startActivity(i);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Showing error message if something goes wrong.
                        Toast.makeText(Search_Express.this, "Please Check Internet.Try Again", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Adding All values to Params.
                params.put("user", UserHolder);
                params.put("express", ExpressHolder);
                return params;
            }
        };
        // Creating RequestQueue.
        requestQueue = Volley.newRequestQueue(this);

        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the activity is destroyed, so a request still waiting
        // is not sent.
        requestQueue.stop();
    }


    public void fillHolders() {

        UserHolder = loginuser;

        // Reads RecomFullProfile.profileId at call time. This value becomes the "express"
        // parameter.
        ExpressHolder = RecomFullProfile.profileId;

    }
}
