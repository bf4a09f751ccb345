package com.fentalia.app.honyar.adapter.dragExpandable;

import android.support.v4.app.DialogFragment;

/**
 * Dialog about a pinned row of the expandable list; its host is told when it closes.
 */
public class ExpandableItemPinnedMessageDialogFragment extends DialogFragment {

    public interface EventListener {
        /** childPosition is -1 for a group row. */
        void onNotifyExpandableItemPinnedDialogDismissed(int groupPosition, int childPosition, boolean pinned);
    }
}
