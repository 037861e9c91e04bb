package com.sunmi.entry;

import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: Robolectric is its host. Launches WebviewActivity from its launcher
 * intent and prints what the screen shows. Run through `mvn exec:java` (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        WebviewActivity activity = AppRun.launch().get();
        System.out.println("webView1 opened: " + AppRun.web(activity.webView1).getLastLoadedUrl());
        for (int id : new int[]{com.Torrazo.wasterecycle.R.id.RltImage, com.Torrazo.wasterecycle.R.id.RltMain,
                com.Torrazo.wasterecycle.R.id.RltvNoNet}) {
            View view = activity.findViewById(id);
            System.out.println(activity.getResources().getResourceEntryName(id) + ": "
                    + (view.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
        }
    }
}
