/*
 * Subclasses choose only which static reply string to read and, if they need to, how a row is
 * worded. onCreate parses that string into two parallel lists, shows the row texts, and on a tap
 * hands the row's profile id to RecomFullProfile as EXTRA_SESSION_ID.
 */
package com.tordefen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One row per member in a backend reply (a JSON array of member rows); a tap opens that member's
 * full profile.
 */
public abstract class ProfileList extends AppCompatActivity {
    ListView lv;
    ArrayList<String> myList = new ArrayList<>();
    /**
     * profiles at index i is the id for the row text at index i of myList, because the tap handler
     * reads profiles at the tapped position; each row must therefore add to both lists in the same
     * order.
     */
    ArrayList<String> profiles = new ArrayList<>();

    /** The raw reply that the Search_* screen left. */
    abstract String alldata();

    /**
     * Default row wording: first "A", last "B", dob "1990-01-01" and living "X" give "A
     * B\n1990-01-01, X". getString throws JSONException if any of these fields is missing.
     */
    String row(JSONObject member) throws JSONException {
        return member.getString("first") + " " + member.getString("last") + "\n"
                + member.getString("dob") + ", " + member.getString("living");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchfinal);
        lv = findViewById(R.id.ll);
        try {
            JSONArray members = new JSONArray(alldata());
            for (int i = 0; i < members.length(); i++) {
                profiles.add(members.getJSONObject(i).getString("profile"));
                myList.add(row(members.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // A reply that is not a JSON array, or a row without one of the fields, lands here,
            // and any rows read before the failure stay listed. An empty array "[]" gives an empty
            // list and no toast.
            Toast.makeText(this, "No Results Found", Toast.LENGTH_LONG).show();
        }
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, myList));
        lv.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getApplicationContext(), RecomFullProfile.class);
            intent.putExtra("EXTRA_SESSION_ID", profiles.get(position));
            startActivity(intent);
        });
    }
}
