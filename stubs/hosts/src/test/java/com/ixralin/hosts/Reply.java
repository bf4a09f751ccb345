package com.ixralin.hosts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixralin.listener.ResponseMethod;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Waits for one SDK callback (the SDK answers on its task thread). */
class Reply<T> implements ResponseMethod<T> {

	private final CountDownLatch done = new CountDownLatch(1);
	private volatile boolean ok;
	private volatile int code;
	private volatile T value;

	@Override
	public void success(int code, T value) {
		this.code = code;
		this.value = value;
		ok = true;
		done.countDown();
	}

	@Override
	public void failure(int code) {
		this.code = code;
		done.countDown();
	}

	private void await() {
		try {
			assertTrue("no reply", done.await(10, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** The value of a success. */
	T value() {
		await();
		assertTrue("failed with " + code, ok);
		return value;
	}

	/** The code of a failure. */
	int failure() {
		await();
		assertFalse("succeeded", ok);
		return code;
	}
}
