/*
 * Distinct request codes for activity results and permission requests, plus the intent extra key
 * that carries a scanned QR code.
 */
package com.talvefen.yajing.purifier.b;

public class ScanRequestCodes {


    public static final int REQUEST_LOGIN = 0x01;

    public static final int REQUEST_ADD_DEVICE = 0x0C;

    public static final String EXTRA_SCAN_QRCODE = "SCAN_QRCODE_CODE";
    public static final int REQUEST_PICK_IMAGE = 0x0f;
    public static final int REQUEST_CHANGE_NAME = 0x10;
    public static final int REQUEST_PERMISSION = 0x11;
}
