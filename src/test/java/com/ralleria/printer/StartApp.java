/*
 * Walks the app under Robolectric from the splash screen through login to the main screen, using
 * native graphics on a fixed 360x640dp xhdpi screen, and records what each screen shows. The flow
 * repeats signIn, but the activities are made visible so they can be drawn. A Bluetooth printer is
 * saved and the splash is given a successful login result before the main screen is built, and the
 * shop name is awaited before the main screen is captured. For each screen, show drains the main
 * looper, collects the visible non-empty texts depth-first, prints them and writes a PNG to
 * target/.
 */
package com.ralleria.printer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralleria.printer.ui.SplashActivity;
import com.ralleria.printer.ui.login.LoginActivity;
import com.ralleria.printer.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start command (README): the app under Robolectric against the stand-in backend, from its
 * launcher activity through login to the main screen; prints each screen and what it shows and
 * writes a screenshot of each to target/. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Reads the URL back from preferences, showing what startServer stored for the app.
        System.out.println("stand-in backend: " + com.ralleria.printer.utils.PrefUtil.getString2(app, "NET_BASE_URL") + " (seeded account " + LOGIN + " / " + PASSWORD + ")");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toLogin = nextStarted(splash);
        // visible() attaches the window, so the decor view is laid out with a size that show can
        // draw.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().visible().get();
        show(login, "start-login.png");
        ((EditText) login.findViewById(R.id.login_account)).setText(LOGIN);
        ((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
        tap(login.findViewById(R.id.login_confirm));
        waitFor(login::isFinishing);
        // With a printer already saved, the splash goes on to the main screen rather than to the
        // printer list, which DeviceJobsTest reaches when none is saved.
        com.ralleria.printer.config.AppSettings.getInstance().setBluetoothConfig(app, Collections.singletonList("00:11:22:33:44:55"));
        // Robolectric does not deliver activity results by itself, so the splash is handed the
        // login's OK result by hand in order to continue.
        shadowOf(splash).receiveResult(toLogin, Activity.RESULT_OK, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().visible().get();
        // The shop name fills in only after the network answer, so the screenshot waits for it.
        waitFor(() -> ((TextView) main.findViewById(R.id.txt_shop_name)).getText().length() > 0);
        show(main, "start-main.png");
    }

    private static void show(Activity activity, String png) throws Exception {
        // Pending layout and posted work run first, so the listed texts and the drawing reflect
        // the settled screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + " shows " + texts);
        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/" + png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/" + png);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden texts
        // are never listed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so their labels are listed; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited depth-first in index order, so texts appear in the view tree's
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
