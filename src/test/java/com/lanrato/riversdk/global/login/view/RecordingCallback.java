package com.lanrato.riversdk.global.login.view;

import android.app.Dialog;

import com.lanrato.riversdk.core.callback.ConfirmCallback;

import java.util.ArrayList;
import java.util.List;

/** Records each callback and whether the dialog was still showing when it came. */
class RecordingCallback extends ConfirmCallback {
    final List<String> events = new ArrayList<>();
    Dialog dialog;

    @Override
    public void onConfirm() {
        record("confirm");
    }

    @Override
    public void onCancel() {
        record("cancel");
    }

    private void record(String event) {
        events.add(event + (dialog.isShowing() ? " while showing" : " after dismiss"));
    }
}
