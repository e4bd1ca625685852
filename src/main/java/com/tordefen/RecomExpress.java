/*
 * Does the same job as RecomBlock but against the express script, and it starts WelcomeExpress on
 * success. loginuser takes Login.userId, and fillHolders copies it and RecomFullProfile.profileId
 * into static holders that are posted as "user" and "express". The raw reply is kept in the static
 * welcome before the next screen opens. On an error the user stays on the splash layout, and a
 * toast asks them to try again.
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

public class RecomExpress extends AppCompatActivity {

  /**
   * Set only in onResponse, and always before WelcomeExpress is started; it holds the last reply
   * received by any instance.
   */
  public  static String welcome;

    TextView name;

    Context context = this;
    RequestQueue requestQueue;

    ArrayList myList = new ArrayList<>();

    public String first, last, living, profile, religion,community1,marital1,dob,gender,subcommunity1;


    String HttpUrl = "https://www.app-backend.example/divorcetestexpressand.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The result is discarded, so any session extra passed in is ignored here.
        getIntent().getStringExtra("EXTRA_SESSION_ID");

          // Has to run before fillHolders, which copies loginuser into UserHolder.
          loginuser = Login.userId;


        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);


        fillHolders();


        // Creating string request with post method.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {

                        welcome = ServerResponse;

                        System.out.println(ServerResponse);

                        // The activity is left running, so going back returns to the splash
                        // layout.
                        Intent intent = new Intent(getApplicationContext(), WelcomeExpress.class);
                            startActivity(intent);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        Toast.makeText(RecomExpress.this, "Some Error Occurred.Please Try Again", Toast.LENGTH_LONG).show();

                    }
                }) {

            // Runs when Volley encodes the form body, not when the request is created, so it sends
            // the current static values.
            @Override
            protected Map<String, String> getParams() {

                // Creating Map String Params.
                Map<String, String> params = new HashMap<String, String>();

                // Adding All values to Params.
                params.put("user", UserHolder);
                params.put("express", ExpressHolder);


                return params;
            }

        };

        // Creating RequestQueue.
        requestQueue = Volley.newRequestQueue(RecomExpress.this);

        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Halts this activity's own queue, which onCreate creates fresh each time.
        requestQueue.stop();
    }


    /**
     * These are shared across all RecomExpress instances, and they are separate from RecomBlock's
     * fields of the same names.
     */
    static String UserHolder,ExpressHolder;
    String loginuser, expressuser;



    /**
     * Expects loginuser to be set already; if Login.userId is null, the "user" value is null too.
     */
    public void fillHolders(){


        UserHolder = loginuser;
        // Stays null until RecomFullProfile.onCreate has run, because only that method sets
        // profileId.
        ExpressHolder = RecomFullProfile.profileId;


    }

}
