package com.ixralin.app.entity;

/** An error code that errorCode.ErrorCodeParser writes to a String and reads back from a stream. */
public class ErrorCode {
}
