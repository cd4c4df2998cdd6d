package com.dralelin.game;

import android.app.AlertDialog;
import android.widget.EditText;

import com.dralelin.sdk.AimiSdkAccount;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The person at the device: answers the BST stand-in's dialogs and waits for the game's results.
 */
public class Player {
    /** Types the account name into the showing login dialog and presses OK. */
    public static void typeAccount(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Logs in through the BST stand-in's dialog and gives the game's result. */
    public static String login(GameActivity game, String account) throws InterruptedException {
        return after(game, () -> {
            AimiSdkAccount.getInstance().login();
            typeAccount(account);
        });
    }

    /** Does the action, then waits (10 s at most) for the next result the game prints. */
    public static String after(GameActivity game, Runnable action) throws InterruptedException {
        int before = game.results.size();
        action.run();
        for (int i = 0; i < 1000 && game.results.size() == before; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return game.results.size() > before ? game.results.get(before) : "no result";
    }
}
