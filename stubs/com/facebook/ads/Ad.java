/*
 * Stand-in for Facebook Audience Network's Ad (an ad service that can't be had here).
 */
package com.facebook.ads;

public interface Ad {
    void destroy();
}
