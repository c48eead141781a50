package com.pridalio;

/**
 * This class manages toast messages.
 *
 */
public interface Toaster extends com.codename1.n.b_2
{
    /**
     * Show a toast message.
     *
     * @param message toast message.
     * @param duration duration to display message.
     */
    void show(String message, int duration);
}
