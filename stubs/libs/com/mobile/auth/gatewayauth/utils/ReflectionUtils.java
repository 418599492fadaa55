// Stand-in for the one-click number sign-in SDK (com.mobile.auth.gatewayauth, not served by any registry; a sign-in service): only the members this app calls.
package com.mobile.auth.gatewayauth.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Finds the activity in front. The first call reads the activities the process's ActivityThread
 * holds and starts following the activity lifecycle, so from then on the last resumed activity
 * (while it is not destroyed) is the answer.
 */
public class ReflectionUtils {
    private static WeakReference<Activity> sResumed = new WeakReference<>(null);
    private static boolean sTracking;

    public static synchronized Activity getActivity() {
        Object thread = currentActivityThread();
        if (!sTracking) {
            startTracking(thread);
        }
        Activity resumed = sResumed.get();
        if (resumed != null && !resumed.isDestroyed()) {
            return resumed;
        }
        return fromActivityThread(thread);
    }

    private static Object currentActivityThread() {
        try {
            Class<?> type = Class.forName("android.app.ActivityThread");
            Method current = type.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            return current.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static void startTracking(Object thread) {
        if (thread == null) {
            return;
        }
        try {
            Method currentApplication = thread.getClass().getDeclaredMethod("currentApplication");
            currentApplication.setAccessible(true);
            Application application = (Application) currentApplication.invoke(null);
            if (application == null) {
                return;
            }
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    synchronized (ReflectionUtils.class) {
                        sResumed = new WeakReference<>(activity);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    synchronized (ReflectionUtils.class) {
                        if (sResumed.get() == activity) {
                            sResumed = new WeakReference<>(null);
                        }
                    }
                }
            });
            sTracking = true;
        } catch (Exception e) {
            // Without the application, each call reads the ActivityThread again.
        }
    }

    /** The activity the ActivityThread holds that is not paused; else the last one it holds. */
    private static Activity fromActivityThread(Object thread) {
        if (thread == null) {
            return null;
        }
        try {
            Field activitiesField = thread.getClass().getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<?, ?> activities = (Map<?, ?>) activitiesField.get(thread);
            Activity last = null;
            for (Object record : activities.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    return activity;
                }
                last = activity;
            }
            return last;
        } catch (Exception e) {
            return null;
        }
    }
}
