// Stand-in for Umeng analytics (the served com.umeng.umsdk:common fails the JVM's verifier under Robolectric): only the members this app calls.
package com.umeng.analytics;

/**
 * Umeng statistics. This build reports no statistics, so ending the signed-in profile's
 * statistics has nothing to do.
 */
public class MobclickAgent {

    public static void onProfileSignOff() {
    }
}
