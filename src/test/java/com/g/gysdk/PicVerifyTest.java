/*
 * Drives the picture challenge through Robolectric dialogs: the SDK shows a question, the test
 * types an answer or cancels, and callback codes tell a pass (27001), a wrong answer (28002) and a
 * cancel (10015) apart, each challenge first sending 10016. nonSenseVerify is checked both passing
 * on the number alone and falling back to the question.
 */
package com.g.gysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PicVerifyTest extends SdkTestBase {
    private static final String PHONE = "13800000005";
    private final GYManager manager = GYManager.getInstance();

    /** the captcha dialog that the SDK shows next */
    private AlertDialog dialog(Dialog previous) {
        // Waits for a showing dialog other than previous, so a new challenge is not mistaken for
        // the last; null accepts the first one.
        await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private int answer(AlertDialog dialog, int offset) {
        // The message splits on spaces with the numbers as first and third words, e.g. "3 + 4"
        // gives 7; offset 1 turns it into a wrong answer.
        String[] sum = shadowOf(dialog).getMessage().toString().split(" ");
        ((EditText) shadowOf(dialog).getView()).setText(
                String.valueOf(Integer.parseInt(sum[0]) + Integer.parseInt(sum[2]) + offset));
        // The positive button submits the answer, and its verdict is the next callback result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return next().getCode();
    }

    @Test
    public void picVerifyShowsTheQuestionAndChecksTheAnswer() {
        start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.picVerify(activity, PHONE, true, callback);
        assertEquals(10016, next().getCode());
        AlertDialog first = dialog(null);
        assertEquals(27001, answer(first, 0));

        manager.picVerify(activity, PHONE, true, callback);
        assertEquals(10016, next().getCode());
        AlertDialog second = dialog(first);
        assertEquals(28002, answer(second, 1));

        manager.picVerify(activity, PHONE, true, callback);
        assertEquals(10016, next().getCode());
        dialog(second).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(10015, next().getCode());

        // With false no dialog appears: 10016 is followed straight by 28002.
        manager.picVerify(activity, PHONE, false, callback);
        assertEquals(10016, next().getCode());
        assertEquals(28002, next().getCode());
    }

    @Test
    public void nonSenseVerifyPassesOnTheNumberElseAsksTheQuestion() {
        start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An access code that starts with the same number passes with 28001 and shows no dialog.
        manager.nonSenseVerify(PHONE, PHONE + ":token", PHONE, activity, true, callback);
        assertEquals(28001, next().getCode());
        assertNull(ShadowDialog.getLatestDialog());
        manager.nonSenseVerify(PHONE, "13900000000:token", PHONE, activity, true, callback);
        assertEquals(10016, next().getCode());
        assertEquals(27001, answer(dialog(null), 0));
    }
}
