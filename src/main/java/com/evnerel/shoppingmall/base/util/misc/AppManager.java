/*
 * One shared list of live activities; exitApp finishes every one of them and then empties the
 * list.
 */
package com.evnerel.shoppingmall.base.util.misc;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens (BaseActivity adds and removes them) so that exitApp can close them all.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    /**
     * Holds strong references until removeActivity is called, so each activity has to leave in
     * onDestroy to be released.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exitApp(Context context) {
        // Iterates over a copy so that removeActivity, reached through onDestroy, cannot change
        // the list mid-loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
