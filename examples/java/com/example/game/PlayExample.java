package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rendavia.hn.standin.HnServices;
import com.vellalio.sdk.ui.FloatActivity;
import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.model.LogincallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.FloatServiceStandIn;
import standin.JlSdkServer;

/**
 * Starts the example game under Robolectric with the stand-in servers up, presses its buttons in turn as a player
 * would (answering the SDKs' own dialogs) and prints what the screen shows after each.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PlayExample {
    private Activity game;

    @Test
    public void play() throws Exception {
        JlSdkServer fusion = new JlSdkServer(GameActivity.APP_ID, GameActivity.APP_KEY).start();
        HnServices.start();
        FloatServiceStandIn floatService = new FloatServiceStandIn();
        floatService.start();
        // Granted before the game is built, because the SDKs start inside GameActivity.onCreate.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // The player's account at the channel's sign-in service (its stand-in signs in whoever the host names).
        ZenroTorManager.getInstance().setAccount("player1", new LogincallBack.AuthInfo(true, "2000-01-01", "Li Lei",
                "110101200001011234"));
        try {
            game = Robolectric.buildActivity(GameActivity.class).setup().get();
            // With null there is no log to compare, so only a showing dialog ends the wait before
            // the 10 s are up.
            settle(null);
            print("the game starts");
            press("Fusion: log in", null);
            press("Fusion: enter server", null);
            press("Fusion: buy 6 gems", null);
            press("Fusion: switch account", null);
            // "positive" and "neutral" name AlertDialog buttons, and any other answer is a view id
            // name, like "dialog_exit" below.
            press("HNMG: log in", "positive");
            press("HNMG: enter game", null);
            press("HNMG: buy 6 gems", "neutral");
            press("HNMG: switch account", "positive");
            press("HNMG: exit", "neutral");
            press("Float centre: sign in", null);
            press("Float centre: open", null);
            // The game started the float centre: Robolectric hands its intent on, and it is started here.
            Activity floatCentre = Robolectric.buildActivity(FloatActivity.class,
                    shadowOf(game).getNextStartedActivity()).setup().get();
            // Each name is a view id looked up in the float centre's own package.
            for (String page : new String[] {"vellalio_menu_gift", "vellalio_menu_voucher", "vellalio_menu_order",
                    "vellalio_menu_service"}) {
                floatCentre.findViewById(floatCentre.getResources().getIdentifier(page, "id",
                        floatCentre.getPackageName())).performClick();
                // Pages change nothing in the game's log, so a fixed wait stands in for watching
                // it.
                waitForReplies();
                List<String> texts = new ArrayList<>();
                texts(floatCentre.getWindow().getDecorView(), texts);
                System.out.println("== the float centre, page " + page);
                System.out.println("   screen: " + texts);
            }
            press("Fusion: exit", "dialog_exit");
        } finally {
            fusion.stop();
            HnServices.stop();
            floatService.stop();
        }
    }

    /** Clicks the game's button, answers the dialog it opens with the given button, and prints the screen. */
    private void press(String label, String answer) {
        // Taken before the click so that settle compares against the text from before the press.
        String before = log();
        // A dialog is answered only if it differs from this one, so a dialog left showing from an
        // earlier step is never answered twice.
        Dialog shown = ShadowDialog.getLatestDialog();
        find(game.getWindow().getDecorView(), label).performClick();
        settle(before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null answer leaves any new dialog open.
        if (answer != null && dialog != null && dialog != shown && dialog.isShowing()) {
            print("pressed \"" + label + "\"");
            before = log();
            answer(dialog, answer);
            settle(before);
            print("answered the dialog: " + answer);
        } else {
            print("pressed \"" + label + "\"");
        }
    }

    /**
     * An id name must exist in the game's package and in the dialog, or findViewById gives null
     * and the click throws.
     */
    private void answer(Dialog dialog, String answer) {
        if (dialog instanceof AlertDialog && answer.equals("positive")) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (dialog instanceof AlertDialog && answer.equals("neutral")) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        } else {
            int id = game.getResources().getIdentifier(answer, "id", game.getPackageName());
            dialog.findViewById(id).performClick();
        }
    }

    /** Runs the main looper until the game's log changes (the SDK called back) or a dialog waits, at most 10 s. */
    private void settle(String before) {
        // The main looper is polled every 50 ms, at most about 200 times before the 10 s deadline.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Any showing dialog ends the wait, including one that was already open before the
            // press.
            if ((before != null && !before.equals(log())) || (dialog != null && dialog.isShowing())) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt returns at once and skips the final idle below.
                return;
            }
        }
        // One more pass runs work posted just before the loop stopped.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper for the page's requests to come back (1.5 s). */
    private static void waitForReplies() {
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private String log() {
        // This follows the layout built in GameActivity.onCreate: content, then scroll view, then
        // root, then the log.
        return String.valueOf(((TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) game.getWindow().getDecorView()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(0)).getText());
    }

    private void print(String step) {
        System.out.println("== " + step);
        System.out.println("   game says: " + log());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> texts = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), texts);
            System.out.println("   dialog: " + texts);
        }
    }

    private static void texts(View view, List<String> out) {
        // GONE and INVISIBLE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Buttons are printed in brackets, e.g. "[OK]", so they stand apart from plain text.
            out.add((view instanceof Button ? "[" : "") + ((TextView) view).getText() + (view instanceof Button ? "]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Searches depth first and returns the first button with exactly this text. An unknown label
     * returns null, and press then throws.
     */
    private static View find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
