package com.tordefen;

/**
 * Shows the server's reply to Search_Express.
 */
public class SearchExpress extends WelcomeExpress {

    @Override
    String welcome() {
        return Search_Express.welcome;
    }
}
