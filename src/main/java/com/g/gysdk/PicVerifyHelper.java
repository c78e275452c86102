/*
 * Shows a dialog for a picture challenge where the user types an answer, then sends that answer to
 * SdkCore.picCheck. A cancel is reported through the same PicCallBackWrapper. attach must run
 * before showDialog, because the dialog is built on the stored activity.
 */
package com.g.gysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.g.gysdk.engine.SdkCore;

/**
 * 图片验证弹窗
 */
public class PicVerifyHelper {
    private Activity activity;

    public void attach(Activity activity) {
        this.activity = activity;
    }

    /**
     * 在界面线程显示题目：确定提交答案，取消返回 PIC_VERIFY_CANCEL
     */
    public void showDialog(final String challenge, final String question, final PicCallBackWrapper callBack) {
        // Posting to the UI thread lets callers invoke showDialog from a background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final EditText input = new EditText(activity);
                // Not cancelable, so back presses and outside taps do not close the dialog; the
                // user leaves it through one of the two buttons.
                new AlertDialog.Builder(activity).setMessage(question).setView(input).setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The caller's challenge string is sent together with the typed
                                // answer; an empty field is sent as an empty string.
                                SdkCore.getInstance().picCheck(challenge, input.getText().toString(), callBack);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callBack.notifyFailed(GYManager.MSG.PIC_VERIFY_CANCEL, "取消验证");
                            }
                        }).show();
            }
        });
    }
}
