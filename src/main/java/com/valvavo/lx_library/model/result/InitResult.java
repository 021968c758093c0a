package com.valvavo.lx_library.model.result;

/**
 * Init result for the game; it adds nothing to CallbackResult.
 */
public class InitResult extends CallbackResult {
}
