/*
 * Provides AbstractExpandableDataProvider over the group list held by Common.getUserInfo(). Each
 * group is a pair of a ConcreteGroupData and its list of ConcreteChildData. Nothing is cached:
 * every call reads the shared list again, so reads see changes made elsewhere and moves change
 * that shared list directly.
 */
package com.fentalia.app.honyar.adapter.dragExpandable;

import android.support.v4.util.Pair;

import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.bean.ConcreteChildData;
import com.fentalia.app.honyar.bean.ConcreteGroupData;

import java.util.List;

/**
 * The user's device groups (Common.getUserInfo().getGroupList()); moving a device changes its group
 * there.
 */
public class DeviceExpandableDataProvider extends AbstractExpandableDataProvider {

    /**
     * Re-fetched on each call instead of stored, so it follows the current user info.
     */
    private List<Pair<ConcreteGroupData, List<ConcreteChildData>>> groups() {
        return Common.getUserInfo().getGroupList();
    }

    @Override
    public int getGroupCount() {
        return groups().size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return groups().get(groupPosition).second.size();
    }

    @Override
    public GroupData getGroupItem(int groupPosition) {
        return groups().get(groupPosition).first;
    }

    @Override
    public ChildData getChildItem(int groupPosition, int childPosition) {
        return groups().get(groupPosition).second.get(childPosition);
    }

    @Override
    public void moveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        // Dropping an item on its own place does nothing.
        if (fromGroupPosition == toGroupPosition && fromChildPosition == toChildPosition) {
            return;
        }
        // Removes the child first; toChildPosition is then taken against the target list as it is
        // after the removal. For example, moving child 1 to 3 within one group of 5 children
        // leaves it at index 3 of the final list.
        ConcreteChildData item = groups().get(fromGroupPosition).second.remove(fromChildPosition);
        if (fromGroupPosition != toGroupPosition) {
            // A child moved to another group gets a new id from the target group. Within its own
            // group it keeps its id, since the adapter reports these ids as stable ids.
            item.setChildId(groups().get(toGroupPosition).first.generateNewChildId());
        }
        groups().get(toGroupPosition).second.add(toChildPosition, item);
    }
}
