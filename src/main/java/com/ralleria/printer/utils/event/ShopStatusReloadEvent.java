package com.ralleria.printer.utils.event;

/**
 * A shop setting that bears on the work status was saved in the app: the main screen fetches the
 * status again.
 */
public class ShopStatusReloadEvent {
}
