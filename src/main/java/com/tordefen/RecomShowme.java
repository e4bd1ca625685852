/*
 * onCreate turns the first element of the array in RecomFullProfile.alldata into a multi-line
 * summary. It then wires three buttons that start the interest, block and message screens.
 */
package com.tordefen;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the member that RecomFullProfile fetched (alldata, the backend's row) and offers to
 * express interest, block, or send a message, each for RecomFullProfile.profileId.
 */
public class RecomShowme extends AppCompatActivity {
    TextView aboutme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewprofile);
        aboutme = findViewById(R.id.aboutme);
        try {
            // Only element 0 is shown. An empty array or a string that is not an array throws
            // JSONException, which leaves aboutme unset and shows a toast.
            JSONObject member = new JSONArray(RecomFullProfile.alldata).getJSONObject(0);
            aboutme.setText(member.getString("first") + " " + member.getString("last")
                    + "\nDate of Birth: " + member.getString("dob")
                    + "\nGender: " + member.getString("gender")
                    + "\nReligion: " + member.getString("religion")
                    + "\nCommunity: " + member.getString("community")
                    + "\nSub Community: " + member.getString("subcommunity")
                    + "\nMarital Status: " + member.getString("marital")
                    + "\nLiving In: " + member.getString("living"));
        } catch (JSONException e) {
            Toast.makeText(this, "Profile Not Found", Toast.LENGTH_LONG).show();
        }
        // The buttons are wired even when parsing failed, so they still open their screens.
        open(R.id.button3, RecomExpress.class);
        open(R.id.button4, RecomBlock.class);
        open(R.id.button5, SearchMessage.class);
    }

    void open(int button, Class<?> next) {
        // profileId is read when the button is tapped, not when it is wired, so the extra carries
        // whatever RecomFullProfile last stored.
        findViewById(button).setOnClickListener(view -> startActivity(
                new Intent(getApplicationContext(), next).putExtra("EXTRA_SESSION_ID", RecomFullProfile.profileId)));
    }
}
