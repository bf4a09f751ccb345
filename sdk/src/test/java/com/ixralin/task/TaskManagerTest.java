/*
 * Checks that tasks submitted to the shared TaskManager run one after another on a single
 * background thread, in the order they were submitted. Each task increments a running counter on
 * entry and decrements it on exit, so any overlap shows up. A latch lets the test wait until all
 * tasks have run. Task 3 throws to show that a failing task does not stop the worker.
 */
package com.ixralin.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskManagerTest {

    @Test
    public void tasksRunOneAtATimeInSubmissionOrderOnOneWorker() throws InterruptedException {
        final int count = 20;
        // These collections and counters are shared between the test thread and the worker, so
        // each is synchronized or atomic.
        final List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
        final Set<Thread> threads = Collections.synchronizedSet(new HashSet<Thread>());
        final AtomicInteger running = new AtomicInteger();
        final AtomicInteger overlaps = new AtomicInteger();
        final CountDownLatch done = new CountDownLatch(count);
        TaskManager manager = TaskManager.getInstance();
        for (int i = 0; i < count; i++) {
            final int n = i;
            manager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
                @Override
                protected void doTask() {
                    // If a second task entered while another was still between this increment and
                    // the decrement, the count would pass 1 and be recorded as an overlap.
                    if (running.incrementAndGet() > 1) {
                        overlaps.incrementAndGet();
                    }
                    threads.add(Thread.currentThread());
                    order.add(n);
                    running.decrementAndGet();
                    done.countDown();
                    // Task 3 throws only after it has recorded itself and counted down, so the
                    // latch still reaches zero; tasks 4 to 19 appear only if the worker keeps
                    // going.
                    if (n == 3) {
                        throw new IllegalStateException("a failing task does not stop the worker");
                    }
                }
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            expected.add(i);
        }
        assertEquals(expected, order);
        assertEquals(0, overlaps.get());
        assertEquals(1, threads.size());
        assertNotSame(Thread.currentThread(), threads.iterator().next());
    }
}
