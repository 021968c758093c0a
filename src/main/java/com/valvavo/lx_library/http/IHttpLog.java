/*
 * Takes one HttpLogDetails per call, to write it to a log.
 */
package com.valvavo.lx_library.http;

public interface IHttpLog {

    void log(HttpLogDetails details);
}
