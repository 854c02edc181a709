// Stands in for bignerdranch expandablerecyclerview's Parent: a group row and its child items.
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

public interface Parent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();
}
