// Stand-in for the IDE platform: a message bus; listeners are kept by topic.
package com.intellij.util.messages;

import java.util.*;

public class MessageBus {
  private final Map<Topic<?>, List<Object>> myListeners = new LinkedHashMap<>();

  public MessageBusConnection connect() { return new MessageBusConnection(this); }

  <L> void subscribe(Topic<L> topic, L listener) { myListeners.computeIfAbsent(topic, t -> new ArrayList<>()).add(listener); }
}
