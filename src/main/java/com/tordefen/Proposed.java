/*
 * Shows Search_Proposed's stored reply as a tappable ProfileList of member rows.
 */
package com.tordefen;

public class Proposed extends ProfileList {

    @Override
    String alldata() {
        return Search_Proposed.alldata;
    }
}
