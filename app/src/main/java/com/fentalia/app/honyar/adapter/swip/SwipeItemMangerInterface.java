/*
 * Declares what a swipe item manager offers an adapter: opening and closing items by position,
 * closing every layout but one, listing open positions and layouts, removing a shown layout, and
 * reading or setting its SwipeItemMangerImpl.Mode.
 */
package com.fentalia.app.honyar.adapter.swip;

import java.util.List;

public interface SwipeItemMangerInterface {
    public void openItem(int position);

    public void closeItem(int position);

    public void closeAllExcept(SwipeLayout layout);

    public List<Integer> getOpenItems();

    public List<SwipeLayout> getOpenLayouts();

    public void removeShownLayouts(SwipeLayout layout);

    public boolean isOpen(int position);

    public SwipeItemMangerImpl.Mode getMode();

    public void setMode(SwipeItemMangerImpl.Mode mode);

}
