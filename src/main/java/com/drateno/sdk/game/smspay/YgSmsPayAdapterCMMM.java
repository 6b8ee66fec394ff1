package com.drateno.sdk.game.smspay;

/**
 * The CMMM channel's SMS pay adapter.
 */
public class YgSmsPayAdapterCMMM extends YgSmsPayAdapterBase {
}
