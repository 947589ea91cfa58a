/*
 * Runs the app by hand rather than checking it. It starts the backend server, sets up the login
 * activity and then the home screen through Harness, and prints the visible texts of each, plus
 * any dialog showing over it. The server is stopped in finally, so a screen that throws does not
 * leave it running.
 */
package com.module.picking;

import android.app.Activity;
import android.app.Dialog;

import com.module.module_public.mvp.ui.activity.LoginActivity;
import com.module.picking.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * The README's start command: the backend stand-in with the sample data, the launcher activity under
 * Robolectric, sign-in, and the texts of each screen reached, one per line.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = Harness.backend();
        try {
            System.out.println("backend stand-in: " + server.baseUrl());
            // setup() drives the activity through create, start and resume, so its layout exists
            // before its texts are read.
            print(Robolectric.buildActivity(LoginActivity.class).setup().get());
            print(Harness.startHome().get());
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : Harness.settle(activity)) {
            System.out.println(text);
        }
        // Only the latest dialog is looked at, so an earlier dialog that is still open is not
        // printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            for (String text : Harness.visibleTexts(dialog.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }
    }
}
