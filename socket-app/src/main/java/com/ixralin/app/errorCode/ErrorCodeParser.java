/*
 * Converts an ErrorCode to a String and reads one back from an InputStream; both methods may
 * throw.
 */
package com.ixralin.app.errorCode;

import com.ixralin.app.entity.ErrorCode;

import java.io.InputStream;

public abstract interface ErrorCodeParser
{
  public abstract String serialize(ErrorCode errorcode)
    throws Exception;

  public abstract ErrorCode parse(InputStream inputstream)
    throws Exception;
}
