/*
 * Checks that Harness.signIn() ends by starting the home activity and leaves the clerk's login
 * code stored in AppConfig.
 */
package com.module.picking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.module.module_public.app.AppConfig;
import com.module.picking.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manifest's launcher signs in through the stand-in and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInStoresTheClerkAndOpensHome() {
        Intent next = Harness.signIn();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // demo is the login code the sample data gives the signed-in clerk.
        assertEquals("demo", AppConfig.INSTANCE.getLoginCode());
    }
}
