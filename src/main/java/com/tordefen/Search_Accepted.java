/*
 * Posts the logged-in user's id to the accepted-list endpoint and opens the Accepted screen once
 * the raw reply arrives. onCreate shows the splash layout and copies Login.userId into UserHolder
 * through fillHolders. It then queues a Volley POST whose getParams sends that id as "user". On
 * success the reply is kept in the static welcome and alldata fields, so it outlives this
 * activity, and Accepted is started. On error a toast asks the user to retry. The queue is stopped
 * in onDestroy.
 */
package com.tordefen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Search_Accepted extends AppCompatActivity {

    RequestQueue requestQueue;
    ProgressDialog progressDialog;

    TextView answer;
    public String profile;
    public String dob;
    public String community1;
    public String first;
    public String subcommunity1;
    public String marital1;
    public String photo;
    public String living;
    public String religion;
    public String gender;
    public String last;
    /**
     * A static copy of the last reply, always set together with welcome to the same string.
     */
    static String alldata;
    InputStream is = null;
    String Line = null;
    String result = null;
    String[] data;
    ListView lvDetail;
    ArrayAdapter<String> adapter;
    Spinner marital;
    ListView lv;
    Context context = this;

    ArrayList myList = new ArrayList();
    // change the url path accordingly
    String HttpUrl = "https://www.app-backend.example/divorceaccepted_android.php";

    static String welcome;
    Button InsertButton;
    Button lock;
    /**
     * Must be set before Volley sends the request, because getParams reads it at send time, not
     * when the request is built.
     */
    String UserHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);
        progressDialog = new ProgressDialog(Search_Accepted.this);
        // Runs before the request is queued, so getParams sees the id that was current when this
        // screen opened.
        fillHolders();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, HttpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hiding the progress dialog after all task complete.
                        progressDialog.dismiss();
                        welcome = response;
                        alldata = response;
                        System.out.println(response);
                        // Started from the application context. This activity is not finished
                        // here, so it stays under Accepted on the stack.
                        Intent i = new Intent(getApplicationContext(), Accepted.class);
                        startActivity(i);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Hiding the progress dialog after all task complete.
                        progressDialog.dismiss();
                        // Showing error message if something goes wrong.
                        Toast.makeText(Search_Accepted.this, "Please Check Internet.Try Again", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Adding All values to Params.
                params.put("user", UserHolder);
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
        // Stops the queue's dispatchers along with the activity. A request still waiting in the
        // queue is not sent after that.
        requestQueue.stop();
    }


    /**
     * Reads Login.userId at call time, so a later change to it does not reach UserHolder.
     */
    public void fillHolders() {

        UserHolder = Login.userId;


    }

    /**
     * super is not called, so this activity stays in the stack behind the RecomShowProfile screen
     * it starts.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, RecomShowProfile.class);
        startActivity(intent);
    }
}
