/*
 * Subclasses the barcode scanner's CaptureActivity without adding behavior.
 */
package com.dravotix.somabin1.utils;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CustomCaptureActivity extends CaptureActivity {
}
