/*
 * Shows Search_Accepted's stored reply as a tappable ProfileList of member rows.
 */
package com.tordefen;

public class Accepted extends ProfileList {

    @Override
    String alldata() {
        return Search_Accepted.alldata;
    }
}
