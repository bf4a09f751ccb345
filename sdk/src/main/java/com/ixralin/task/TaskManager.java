package com.ixralin.task;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs the SDK's tasks on one worker thread, one at a time: every native reply passes through one
 * shared ResponseObject, so two calls must never overlap. Tasks run by priority, and in the order
 * they were submitted within a priority. A task that throws does not stop the worker.
 */
public class TaskManager {

	private static TaskManager instance;

	private final AtomicLong sequence = new AtomicLong();

	private final PriorityBlockingQueue<Entry> queue = new PriorityBlockingQueue<Entry>();

	private TaskManager() {
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						queue.take().task.doTask();
					} catch (InterruptedException e) {
						return;
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		}, "TaskManager");
		worker.setDaemon(true);
		worker.start();
	}

	public static synchronized TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager();
		}
		return instance;
	}

	public void submit(Task task) {
		queue.put(new Entry(task, sequence.getAndIncrement()));
	}

	private static class Entry implements Comparable<Entry> {
		final Task task;
		final long order;

		Entry(Task task, long order) {
			this.task = task;
			this.order = order;
		}

		@Override
		public int compareTo(Entry other) {
			if (task.priority != other.task.priority) {
				return task.priority > other.task.priority ? -1 : 1;
			}
			return Long.compare(order, other.order);
		}
	}
}
