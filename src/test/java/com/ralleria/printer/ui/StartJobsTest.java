/*
 * Covers start-up and session cases on the splash, login and main screens: a forced update, denied
 * storage permission, login field checks, the shop work status, an invalid token and the exit
 * dialog. createServer builds the ShopServer from the seed file and can change its update block,
 * so a test that sets forcedUpdate must restart the server for the change to take effect.
 * mainWithPrinterSaved signs in and saves a printer so the splash goes straight to the main
 * screen.
 */
package com.ralleria.printer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralleria.printer.AppTestBase;
import com.ralleria.printer.R;
import com.ralleria.printer.config.AppSettings;
import com.ralleria.printer.control.WorkServer;
import com.ralleria.printer.sdk.oauth.OAuthToken;
import com.ralleria.printer.ui.login.LoginActivity;
import com.ralleria.printer.utils.EventBus;
import com.ralleria.printer.utils.event.ShopStatusRefreshEvent;
import com.ralleria.printer.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import shopserver.ShopServer;

public class StartJobsTest extends AppTestBase {

    /**
     * Read by createServer; false by default, so only a test that sets it and restarts the server
     * sees a forced update.
     */
    private boolean forcedUpdate;

    @Override
    protected ShopServer createServer() throws Exception {
        // The seed is parsed fresh on every call, so edits stay in memory and never reach the file
        // or other tests.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(ShopServer.SEED_FILE)), "UTF-8")).getAsJsonObject();
        if (forcedUpdate) {
            // Both update fields are overridden together, making the update forced.
            seed.getAsJsonObject("update").addProperty("latest_version", "9.0.0");
            seed.getAsJsonObject("update").addProperty("force_update_app", true);
        }
        return new ShopServer(seed);
    }

    @Test
    public void forcedUpdateDialogClosesTheApp() throws Exception {
        forcedUpdate = true;
        // Restarting makes createServer run again with the flag set.
        stopServer();
        startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Cancelling the update dialog finishes the splash.
        confirm(R.id.common_dialog_msg, "Please update the app", R.id.common_dialog_cancel);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionsStillReachLogin() {
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Delivers the denial straight to the splash, as the system would after the request.
        splash.onRequestPermissionsResult(110, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        Intent next;
        // Skips started intents without a component, such as the permission request, until the
        // login activity comes.
        do next = nextStarted(splash); while (next.getComponent() == null); // the permission request comes first
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersError() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(splash)).setup().get();
        // Checks go in field order: an empty account is reported before an empty password, and
        // only then is the server asked.
        tap(login.findViewById(R.id.login_confirm));
        awaitToast(app.getString(R.string.account_empty));
        ((EditText) login.findViewById(R.id.login_account)).setText(LOGIN);
        tap(login.findViewById(R.id.login_confirm));
        awaitToast(app.getString(R.string.password_empty));
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong-password");
        tap(login.findViewById(R.id.login_confirm));
        // The server's own error text is shown as the toast.
        awaitToast("Incorrect login name or password");
        assertFalse(app.isLoggedIn());
        assertFalse(login.isFinishing());
        // Two taps switch to SMS code mode and back; afterwards the password field must be a text
        // password again.
        tap(login.findViewById(R.id.login_change)); // to the SMS code and back: the password takes letters again
        tap(login.findViewById(R.id.login_change));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) login.findViewById(R.id.login_password)).getInputType());
    }

    private MainActivity mainWithPrinterSaved() {
        signIn();
        // Any saved Bluetooth address makes the splash skip the printer list.
        AppSettings.getInstance().setBluetoothConfig(app, Collections.singletonList("00:11:22:33:44:55"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toMain = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    @Test
    public void shopWorkStatusIsLoadedAndChanged() {
        MainActivity main = mainWithPrinterSaved();
        TextView label = main.findViewById(R.id.workType);
        // Waits for the start-up status loads so the label shows the loaded status rather than a
        // blank one.
        awaitStartStatusLoads(main);
        assertEquals(app.getString(R.string.string_work), label.getText().toString());
        tap(label);
        // The popup is read from the activity's private popupWindow field, since the view tree
        // does not reach it.
        PopupWindow popup = ReflectionHelpers.getField(main, "popupWindow");
        popup.getContentView().findViewById(R.id.txt_menu_rest).performClick();
        // Rest must be confirmed in a dialog before the label changes.
        confirm(R.id.common_dialog_title, "Take a rest", R.id.common_dialog_confirm);
        waitFor(() -> app.getString(R.string.string_rest).contentEquals(label.getText()));
    }

    @Test
    public void invalidTokenSendsTheUserBackToLogin() {
        MainActivity main = mainWithPrinterSaved();
        // The main screen's first started service is WorkServer.
        assertEquals(WorkServer.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        // Only the access token changes; the stored refresh token and expiry are kept.
        OAuthToken unknown = app.getTokenStore().load();
        unknown.setAccessToken("not-issued-by-the-server");
        app.getTokenStore().store(unknown);
        // the next status load (one at a time: asked again until it goes out) meets code 20000
        waitFor(() -> {
            EventBus.getInstance().post(new ShopStatusRefreshEvent());
            return !app.isLoggedIn();
        });
        // Code 20000 ends the session: the main screen finishes and the splash is started again.
        assertTrue(main.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitFromTheBackDialogFinishesTheApp() {
        MainActivity again = mainWithPrinterSaved();
        // Back shows a leave dialog instead of finishing at once.
        again.onBackPressed();
        confirm(R.id.common_dialog_msg, "Leave the app?", R.id.common_dialog_confirm);
        assertTrue(again.isFinishing());
    }
}
