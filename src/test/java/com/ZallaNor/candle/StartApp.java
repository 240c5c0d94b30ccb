/*
 * Keeps one current screen. open builds an activity from an intent, snapshots its window, and
 * makes it the target of later taps. tap sends a touch to the centre of a matching text, and
 * follow then settles the looper, answers a new permission request, prints a new toast and opens
 * each intent the screen started inside this app. views and texts walk the view tree depth first
 * for all three.
 */
package com.ZallaNor.candle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start, run by the README's start command and not by its test command. Robolectric is
 * the Android host here: this launches MainActivity, types -Dname and -Dname2, taps "Style" and
 * -Dstyle, then taps each word of -Dpress on whatever screen is open. Like Android it opens each
 * activity that the app starts, and answers permission requests with Allow, or Deny when
 * -Dpermission=deny. Each screen and toast is printed, and each screen written to target/ as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The activity most recently opened; tap and follow always act on it.
     */
    Activity screen;
    /**
     * The request last given an answer; getLastRequestedPermission keeps returning it afterwards,
     * so an identity check against it tells a new request from one already handled.
     */
    ShadowActivity.PermissionsRequest answered;
    /**
     * Count of screens opened, numbering the PNG files from 1.
     */
    int screens;

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ZallaNor.candle", MainActivity.class.getName());
        open(launch);

        List<View> fields = new ArrayList<>();
        // EditTexts are taken in depth-first tree order, so the first two found receive name and
        // name2; with fewer than two, get fails.
        for (View view : views(screen.getWindow().getDecorView(), new ArrayList<>())) {
            if (view instanceof EditText) {
                fields.add(view);
            }
        }
        ((EditText) fields.get(0)).setText(System.getProperty("name", ""));
        ((EditText) fields.get(1)).setText(System.getProperty("name2", ""));
        tap("Style " + System.getProperty("style", "1"));

        // Blank entries are skipped: an unset -Dpress splits to one empty string and taps nothing,
        // and "Save,,Share" taps Save then Share.
        for (String word : System.getProperty("press", "").split(",")) {
            if (!word.isEmpty()) {
                tap(word);
            }
        }
    }

    void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        View root = screen.getWindow().getDecorView();
        // For example, a third screen that is a SharePics is written to
        // target/screen-3-SharePics.png; if the target directory does not exist, FileOutputStream
        // throws.
        String png = "target/screen-" + (++screens) + "-" + type.getSimpleName() + ".png";
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + type.getSimpleName() + texts(root) + " -> " + png);
    }

    /** Taps the middle of the shown text, as a finger would: the touch reaches whatever takes it there. */
    void tap(String word) throws Exception {
        View root = screen.getWindow().getDecorView();
        for (View view : views(root, new ArrayList<>())) {
            // Matches the whole text exactly, and only on views shown along with all their
            // ancestors, so a copy of the word in a hidden row is never tapped.
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(word)) {
                System.out.println("tap: " + word);
                int[] at = new int[2];
                view.getLocationInWindow(at);
                // Window coordinates of the centre; the decor view routes the touch at that point
                // to whatever view handles it.
                float x = at[0] + view.getWidth() / 2f;
                float y = at[1] + view.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                follow(ShadowToast.shownToastCount());
                return;
            }
        }
        throw new AssertionError("no \"" + word + "\" on " + screen.getClass().getSimpleName());
    }

    void follow(int toastsBefore) throws Exception {
        // Idles first, so requests, toasts and starts posted by the tap have happened before they
        // are inspected.
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            answered = asked;
            // Allows unless -Dpermission is exactly deny, and every permission in the request gets
            // the same answer.
            boolean allow = !"deny".equals(System.getProperty("permission"));
            int[] results = new int[asked.requestedPermissions.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (allow) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            }
            System.out.println("permission " + String.join(", ", asked.requestedPermissions) + ": " + (allow ? "Allow" : "Deny"));
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            idle();
        }
        if (ShadowToast.shownToastCount() > toastsBefore) {
            Toast toast = ShadowToast.getLatestToast();
            // A toast with its own layout is printed through its text views, a plain one through
            // its text.
            String texts = toast.getView() == null ? " [" + ShadowToast.getTextOfLatestToast() + "]" : texts(toast.getView());
            System.out.println("toast:" + texts);
        }
        List<Intent> started = new ArrayList<>();
        // Drains every intent the screen started, inserting each at the front, so the list holds
        // them in reverse of the order they were handed back.
        for (Intent intent; (intent = shadowOf(screen).getNextStartedActivity()) != null; ) {
            started.add(0, intent);
        }
        for (Intent intent : started) {
            // Intents for this app become the next screen. A permission request was already
            // answered above and is not printed. Anything else, such as the chooser from
            // SharePics, which has no component, only goes to the output.
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(screen.getPackageName())) {
                open(intent);
            } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                System.out.println("sent to another app: " + intent + " " + intent.getExtras());
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views below root, each in brackets. */
    static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        for (View view : views(root, new ArrayList<>())) {
            // Checks only the view's own visibility, unlike tap's isShown, so text inside a hidden
            // parent is still printed.
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                texts.append(" [").append(((TextView) view).getText()).append(']');
            }
        }
        return texts.toString();
    }

    /**
     * Pre-order walk: each view is added before its children, in child order, into the list that
     * is returned.
     */
    static List<View> views(View view, List<View> all) {
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), all);
            }
        }
        return all;
    }
}
