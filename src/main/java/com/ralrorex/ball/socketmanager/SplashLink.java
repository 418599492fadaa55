/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralrorex.ball.socketmanager;

public class SplashLink {
}
