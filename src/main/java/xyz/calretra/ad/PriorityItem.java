package xyz.calretra.ad;

/**
 * A link in a chain of items ordered by their string priority.
 */
public interface PriorityItem {
  PriorityHandler getHandler();

  void setNext(PriorityItem next);

  PriorityListener getListener();

  PriorityItem getNext();

  String getPriority();
}
