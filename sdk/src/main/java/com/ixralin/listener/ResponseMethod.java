/*
 * Generic callback: success passes a code and typed result, failure only a code.
 */
package com.ixralin.listener;

public interface ResponseMethod<T> {

    void success(int retCode, T obj);

    void failure(int retCode);

}
