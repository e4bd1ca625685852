/*
 * Sends the logged-in user's ID and the profile ID last recorded by RecomFullProfile to a backend
 * script as a POST, with the splash layout shown while it waits. onCreate copies Login.userId into
 * loginuser, and fillHolders moves that value and RecomFullProfile.profileId into two static
 * holders. getParams reads those holders when Volley builds the request body. A reply is stored in
 * welcome and then BlockWelcomeExpress is started; a failure only shows a toast.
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

public class RecomBlock extends AppCompatActivity {

  /**
   * Holds the raw reply, which is assigned before BlockWelcomeExpress is started, so it is already
   * set when that screen is created.
   */
  public  static String welcome;

    TextView name;

    Context context = this;
    RequestQueue requestQueue;

    ArrayList myList = new ArrayList<>();

    public String first, last, living, profile, religion,community1,marital1,dob,gender,subcommunity1;


    String HttpUrl = "https://www.app-backend.example/divorcetestblockand.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The returned extra is not stored, so EXTRA_SESSION_ID has no effect on what is sent.
        getIntent().getStringExtra("EXTRA_SESSION_ID");

          // Must stay before fillHolders, which copies loginuser into UserHolder.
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

                        // This activity is not finished, so it stays beneath BlockWelcomeExpress
                        // on the back stack.
                        Intent intent = new Intent(getApplicationContext(), BlockWelcomeExpress.class);
                            startActivity(intent);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        // Only a toast is shown; the splash stays up and the request is not
                        // retried.
                        Toast.makeText(RecomBlock.this, "Some Error Occurred.Please Try Again", Toast.LENGTH_LONG).show();

                    }
                }) {

            // Volley calls this when it encodes the body, so the values sent are whatever the
            // static holders contain at that moment.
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
        requestQueue = Volley.newRequestQueue(RecomBlock.this);

        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue this instance created in onCreate.
        requestQueue.stop();
    }


    /**
     * These are static, so every RecomBlock instance shares them; a later onCreate overwrites them
     * even if an earlier request has not been sent yet.
     */
    static String UserHolder,ExpressHolder;
    String loginuser, expressuser;



    public void fillHolders(){


        UserHolder = loginuser;
        // Null unless RecomFullProfile.onCreate has already run in this process, since only it
        // assigns profileId.
        ExpressHolder = RecomFullProfile.profileId;


    }

}
