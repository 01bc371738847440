/*
 * Walks a first launch end to end: the splash sends to login, a password login stores the session,
 * and with no printer saved the printer list comes before the main screen, whose tabs and shop
 * name are checked. Activity results are handed back to the splash through Robolectric shadows, so
 * the order of receiveResult calls acts out what the user would do.
 */
package com.ralleria.printer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ralleria.printer.AppTestBase;
import com.ralleria.printer.R;
import com.ralleria.printer.ui.base.SimpleBackActivity;
import com.ralleria.printer.ui.login.LoginActivity;
import com.ralleria.printer.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void loginStoresTheSessionAndReachesTheOrderTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toLogin = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(LOGIN);
        ((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
        tap(login.findViewById(R.id.login_confirm));
        // The login screen finishes only once the login succeeded, so this wait also covers the
        // network call.
        waitFor(login::isFinishing);
        assertTrue(app.isLoggedIn());

        // no printer saved yet: the printer list comes first, then the main screen
        shadowOf(splash).receiveResult(toLogin, Activity.RESULT_OK, null);
        Intent toPrinters = nextStarted(splash);
        assertEquals(SimpleBackActivity.class.getName(), toPrinters.getComponent().getClassName());
        // Even a cancelled printer list leads on to the main screen.
        shadowOf(splash).receiveResult(toPrinters, Activity.RESULT_CANCELED, null);
        Intent toMain = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        // The shop name arrives from the server after setup, so it is polled for.
        waitFor(() -> "Golden Wok".contentEquals(((TextView) main.findViewById(R.id.txt_shop_name)).getText()));
    }
}
