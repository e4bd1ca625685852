package com.tordefen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row per message sent to the member: the sender's name and the text.
 */
public class Messaged extends ProfileList {

    @Override
    String alldata() {
        return Search_Message.alldata;
    }

    @Override
    String row(JSONObject message) throws JSONException {
        return message.getString("first") + " " + message.getString("last") + "\n" + message.getString("message");
    }
}
