package xyz.calretra.ad;

/**
 * A node in a tree of items, each with its parent, its children and a string priority.
 */
public interface PriorityItem {
  AdLayout getSource();

  void addChild(PriorityItem child);

  AdViewElement getTracker();

  PriorityItem getParent();

  String getPriority();
}
