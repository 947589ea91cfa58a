package com.google.zxing.scan.navigation;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;

/**
 * The in-house scan launcher: opens the scanning screen for a result and reads the code it returns.
 * The scanning screen answers RESULT_OK with the code in the extra {@link Intents.Scan#RESULT}
 * ("SCAN_RESULT"), the same form that IntentIntegrator.parseActivityResult reads.
 */
public class Navigator {

    /** Request code of a scan; the same value as IntentIntegrator's, so both read the same results. */
    public static final int REQUEST_CODE = IntentIntegrator.REQUEST_CODE;

    /** Extra: title shown by the scanning screen. */
    public static final String EXTRA_SCAN_TITLE = "scanTitle";

    /** Extra: whether the scanning screen offers its torch (LED) switch. */
    public static final String EXTRA_LED_VISIBILITY = "ledVisibility";

    private final Activity activity;
    private Class<?> targetActivity;
    private String scanTitle;
    private boolean ledVisibility = true;
    private int requestCode = REQUEST_CODE;

    public Navigator(Activity activity) {
        this.activity = activity;
    }

    public Navigator targetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
        return this;
    }

    public Navigator scanTitle(String scanTitle) {
        this.scanTitle = scanTitle;
        return this;
    }

    public Navigator ledVisibility(boolean ledVisibility) {
        this.ledVisibility = ledVisibility;
        return this;
    }

    public Navigator requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Starts the scanning screen for a result. */
    public void navigation() {
        Intent intent = new Intent(activity, targetActivity);
        intent.putExtra(EXTRA_SCAN_TITLE, scanTitle);
        intent.putExtra(EXTRA_LED_VISIBILITY, ledVisibility);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads a scan result. Returns null when the result is not a scan's ({@link #REQUEST_CODE}) or
     * the scan was cancelled.
     */
    public static ScanResult onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return new ScanResult(data.getStringExtra(Intents.Scan.RESULT));
    }

    /** The code a scan returned. */
    public static final class ScanResult {

        private final String string;

        ScanResult(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }
}
