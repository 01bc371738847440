package com.ralleria.printer.utils.event;

/**
 * The shop's work status changed elsewhere (a "work" push): the main screen fetches it again.
 */
public class ShopStatusRefreshEvent {
}
