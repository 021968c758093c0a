/*
 * Turns one HttpLogDetails into a single debug log entry, one labeled field per block with blank
 * lines between, printing the header without a label and adding ms after the elapsed time.
 */
package com.valvavo.lx_library.http;

import com.valvavo.lx_library.log.Logger;

public class CommonHttpLog implements IHttpLog {

    @Override
    public void log(HttpLogDetails details) {
        Logger.d(
                "url: %s\n\n" +
                        "method: %s\n\n" +
                        "params: %s\n\n" +
                        "%s\n\n" +
                        "message: %s, code: %s\n\n" +
                        "response: %s\n\n" +
                        "elapsed time: %sms",
                details.getUrl(),
                details.getMethod(),
                details.getParams(),
                details.getHeader(),
                details.getMessage(),
                details.getCode(),
                details.getResponse(),
                details.getElapsedTime()
        );
    }
}
