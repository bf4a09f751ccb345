package com.ixralin.task;

/** A piece of work for TaskManager's worker; tasks of higher priority run first. */
public abstract class Task {

	public static final int TASK_PRIORITY_HEIGHT = 10;

	final int priority;

	public Task(int priority) {
		this.priority = priority;
	}

	protected abstract void doTask();
}
