/*
 * Keeps listeners without duplicates in a synchronized Vector and delivers each event to all of
 * them in registration order.
 */
package com.alibaba.sdk.android.cas.spdu;

import java.util.Iterator;
import java.util.Vector;

public class SpduListenerManager {
	private Vector<SpduEventListener> listeners = null;

	/**
	 * 构造器
	 */
	public SpduListenerManager() {
		listeners = new Vector<SpduEventListener>();
	}

	public void addSpduEventListener(SpduEventListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void deleteSpduEventListener(SpduEventListener listener) {
		listeners.remove(listener);
	}

	/**
	 * 实现事件的广播机制
	 * 
	 * @param evt
	 *            SPDUEvent
	 */
	public void fireSpduEventListener(SpduEvent evt) {
		Iterator<SpduEventListener> list = listeners.iterator();
		while (list.hasNext()) {
			SpduEventListener listener = list.next();
			// An exception from one listener is printed and the remaining listeners still receive
			// the event.
			try{
				listener.eventFromSpdu(evt);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
}
