/*
 * Subclasses the barcode scanner's capture screen with no members, so it inherits all of its
 * behaviour.
 */
package com.example.abv_metall;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptureAct extends CaptureActivity {
}
