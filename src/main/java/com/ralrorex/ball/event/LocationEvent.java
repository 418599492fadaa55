/*
 * Event carrying a location string, stored by the constructor without any null check.
 */
package com.ralrorex.ball.event;

public class LocationEvent {


    public String location;


    public LocationEvent(String location) {
        this.location = location;
    }
}
