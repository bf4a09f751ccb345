/*
 * Lets an adapter give the swipe layout resource id to use at each position.
 */
package com.fentalia.app.honyar.adapter.swip;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);

}
