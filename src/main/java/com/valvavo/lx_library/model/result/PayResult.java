package com.valvavo.lx_library.model.result;

/**
 * Pay result for the game; it adds nothing to CallbackResult.
 */
public class PayResult extends CallbackResult {
}
