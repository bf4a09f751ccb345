package com.ixralin.app.media.model;

/** The days of a month that hold cloud recordings, as the calendar screen keeps them. */
public class RecordBitmap {
}
