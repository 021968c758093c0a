package com.valvavo.lx_library.model.result;

/**
 * Logout result for the game; it adds nothing to CallbackResult.
 */
public class LogoutAccountResult extends CallbackResult {
}
