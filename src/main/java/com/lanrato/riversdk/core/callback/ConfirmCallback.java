/*
 * Two-way result that dialogs report to their caller: confirmed or cancelled.
 */
package com.lanrato.riversdk.core.callback;

public abstract class ConfirmCallback {

    public abstract void onConfirm();

    public abstract void onCancel();
}
