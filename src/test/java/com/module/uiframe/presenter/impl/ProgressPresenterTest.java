/*
 * Checks that restarting a loader under the same id drops the earlier run's result and delivers
 * only the newest, on the main thread. Each loader's background work blocks on its own latch, so
 * the test decides which run finishes first. It lets the second run finish and waits for its
 * delivery, then releases the first and checks that nothing more arrives. The two lists record
 * each delivered value and whether it was handed over on the main looper.
 */
package com.module.uiframe.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;
import com.module.uiframe.view.IViewProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProgressPresenterTest {

    private final List<String> delivered = new ArrayList<>();
    private final List<Boolean> onMainThread = new ArrayList<>();

    private ProgressLoader<String, IPresenterProgress> loader(Context context, IPresenterProgress presenter, CountDownLatch gate) {
        return new ProgressLoader<String, IPresenterProgress>(context, presenter) {
            @Override
            public String loadInBackground(Bundle data) {
                try {
                    // Waits at most 5 s, so a latch that is never counted down cannot hang the
                    // test.
                    gate.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                return data.getString("data") + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@worker");
            }

            @Override
            public void onLoadFinished(String response) {
                onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
                delivered.add(response);
            }
        };
    }

    private static Bundle args(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("data", value);
        return bundle;
    }

    private void waitForDelivery(int count) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about 2 s, running queued main-looper tasks each round
        // so that deliveries posted to the main thread actually happen.
        for (int i = 0; i < 100 && delivered.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void restartLoaderDeliversOnTheMainThreadAndOnlyTheNewestRun() throws Exception {
        // Anonymous subclass, so the test needs no view or model; only restartLoader is exercised.
        ProgressPresenter<IViewProgress> presenter = new ProgressPresenter<IViewProgress>(null, null) {
        };
        Context context = RuntimeEnvironment.getApplication();
        CountDownLatch first = new CountDownLatch(1);
        CountDownLatch second = new CountDownLatch(1);
        presenter.restartLoader(1, args("old"), loader(context, presenter, first));
        presenter.restartLoader(1, args("new"), loader(context, presenter, second));
        second.countDown();
        waitForDelivery(1);
        // The old run is released only after the new one was delivered, so if the restart had not
        // discarded it, it would arrive second and make the count 2.
        first.countDown();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, delivered.size());
        // The @worker suffix shows loadInBackground ran off the main looper, while onMainThread
        // below shows the result was handed back on it.
        assertEquals("new@worker", delivered.get(0));
        assertTrue(onMainThread.get(0));
    }
}
