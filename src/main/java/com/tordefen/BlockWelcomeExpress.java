package com.tordefen;

/**
 * Shows the server's reply to RecomBlock.
 */
public class BlockWelcomeExpress extends WelcomeExpress {

    @Override
    String welcome() {
        return RecomBlock.welcome;
    }
}
