package xyz.calretra.ad;

/**
 * A link in a chain of items ordered by their string priority.
 */
public interface PriorityItem {
  AdLayout getSource();

  void setNext(PriorityItem next);

  AdViewElement getTracker();

  PriorityItem getNext();

  String getPriority();
}
