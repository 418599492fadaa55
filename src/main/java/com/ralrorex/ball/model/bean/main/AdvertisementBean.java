/*
 * Groups two Advertisement entries, one named advertisement, one named background.
 */
package com.ralrorex.ball.model.bean.main;

public class AdvertisementBean {
    public Advertisement advertisement;
    public Advertisement background;

}
