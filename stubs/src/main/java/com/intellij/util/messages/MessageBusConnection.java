// Stand-in for the IDE platform: a connection to a message bus.
package com.intellij.util.messages;

public class MessageBusConnection {
  private final MessageBus myBus;

  MessageBusConnection(MessageBus bus) { myBus = bus; }

  public <L> void subscribe(Topic<L> topic, L listener) { myBus.subscribe(topic, listener); }
}
