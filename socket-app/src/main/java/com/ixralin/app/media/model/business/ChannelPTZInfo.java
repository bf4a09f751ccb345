package com.ixralin.app.media.model.business;

/** One pan, tilt or zoom order: move in a direction (for a short or long time) or stop. */
public class ChannelPTZInfo {

	public enum Operation {
		Move, Stop
	}

	public enum Direction {
		Up, Down, Left, Right, ZoomIn, ZoomOut
	}

	public enum Duration {
		Short, Long
	}

	private final Operation operation;
	private final Direction direction;
	private Duration duration;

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
