package com.valvavo.lx_library.model.result;

/**
 * Exit result for the game; it adds nothing to CallbackResult.
 */
public class ExitResult extends CallbackResult {
}
