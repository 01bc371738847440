package com.ralleria.printer.utils.event;

/**
 * Receipts cannot be printed as set up: the main screen offers the bill/print settings page.
 */
public class BillSettingDialogEvent {
}
