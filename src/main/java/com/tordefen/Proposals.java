/*
 * Shows Search_proposals' stored reply as a tappable ProfileList of member rows.
 */
package com.tordefen;

public class Proposals extends ProfileList {

    @Override
    String alldata() {
        return Search_proposals.alldata;
    }
}
