/*
 * Describes one pan-tilt-zoom command as an operation and a direction that are fixed at
 * construction, plus a duration that can still be changed afterwards.
 */
package com.fentalia.app.honyar.media.utils;

/**
 * A pan-tilt-zoom command for a camera channel: move (in a direction, for a duration), locate or
 * stop.
 */
public class ChannelPTZInfo {

    public enum Operation {
        Move, Locate, Stop
    }

    public enum Duration {
        Forever, Long, Generral, Short
    }

    public enum Direction {
        Left, Right, Up, Down, ZoomIn, ZoomOut
    }

    /**
     * Operation and direction are final, so changing either means building a new instance.
     */
    private final Operation operation;
    private final Direction direction;
    /**
     * Starts as Generral, so a command whose setDuration is never called carries that value.
     */
    private Duration duration = Duration.Generral;

    public ChannelPTZInfo(Operation operation, Direction direction) {
        this.operation = operation;
        this.direction = direction;
    }

    public Operation getOperation() {
        return operation;
    }

    public Direction getDirection() {
        return direction;
    }

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }
}
