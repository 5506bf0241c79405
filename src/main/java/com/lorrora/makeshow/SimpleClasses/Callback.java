/*
 * Receives an API answer, or an error's text, as one string.
 */
package com.lorrora.makeshow.SimpleClasses;

public interface Callback {

    void Responce(String resp);
}
