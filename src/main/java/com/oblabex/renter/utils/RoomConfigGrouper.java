/*
 * Fills a LinkedHashMap keyed by group name in a single pass over the items; its values come out
 * in the order the groups were first seen.
 */
package com.oblabex.renter.utils;

import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.model.roomsearch.KeyAndValueGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers a room's configuration items into groups by their group name, in the order the groups
 * first appear; items without a group name form one group without a name.
 */
public class RoomConfigGrouper {

    public static List<KeyAndValueGroup> group(List<KeyAndValue> items) {
        Map<String, KeyAndValueGroup> groups = new LinkedHashMap<>();
        for (KeyAndValue item : items) {
            // Null and empty names share the key "", so they merge into one group that carries the
            // first such item's name.
            String name = item.groupName == null ? "" : item.groupName;
            KeyAndValueGroup group = groups.get(name);
            if (group == null) {
                group = new KeyAndValueGroup();
                group.groupName = item.groupName;
                group.kvList = new ArrayList<>();
                groups.put(name, group);
            }
            group.kvList.add(item);
        }
        // For example, A(x), B(none) and C(x) give [x: A, C] and [none: B]; an empty input gives
        // an empty list.
        return new ArrayList<>(groups.values());
    }
}
