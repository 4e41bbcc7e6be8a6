/*
 * Gives each test its own temporary project directory and writes source, library and web files
 * into it. It runs the host's command runner on that directory and returns what the runner
 * printed. Methods that write files return the fixture, so calls chain.
 */
package com.intellij.jsf;

import host.Ide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A project directory in the layout the host reads, and the runner's output on it.
 */
public class Fixture {
  public final Path dir;

  public Fixture() {
    try {
      // The project directory is a "demo" child of a fresh temp directory, so every project
      // carries that name, as the facelets output shows.
      dir = Files.createTempDirectory("jsf").resolve("demo");
      Files.createDirectories(dir);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public Fixture file(String path, String text) {
    try {
      // The path is relative to dir. Missing parent directories are created, and an existing file
      // is overwritten.
      Path file = dir.resolve(path);
      Files.createDirectories(file.getParent());
      Files.writeString(file, text);
      return this;
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** A library class: "lib/NAME/pkg/Cls.java" holding "class Cls {}" in its package, with the given body. */
  public Fixture libClass(String library, String qualifiedName, String declaration) {
    // qualifiedName needs at least one dot, since the package is everything before the last one.
    // For example, "javax.faces.flow.Flow" becomes lib/jsf/javax/faces/flow/Flow.java with package
    // javax.faces.flow.
    int dot = qualifiedName.lastIndexOf('.');
    return file("lib/" + library + "/" + qualifiedName.replace('.', '/') + ".java",
                "package " + qualifiedName.substring(0, dot) + ";\npublic " + declaration + "\n");
  }

  public String read(String path) {
    try {
      return Files.readString(dir.resolve(path));
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public boolean exists(String path) {
    return new File(dir.toFile(), path).exists();
  }

  public String run(String... args) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The project directory goes first, followed by the caller's arguments. Output is captured
    // through an autoflushing UTF-8 stream, and any exception is rethrown unchecked.
    String[] all = new String[args.length + 1];
    all[0] = dir.toString();
    System.arraycopy(args, 0, all, 1, args.length);
    try {
      Ide.run(all, new PrintStream(out, true, StandardCharsets.UTF_8));
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
    return out.toString(StandardCharsets.UTF_8);
  }

  public static String webXml(String body) {
    return "<?xml version=\"1.0\"?>\n<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\">\n" + body + "</web-app>\n";
  }

  public static String contextParam(String name, String value) {
    return "  <context-param>\n    <param-name>" + name + "</param-name>\n    <param-value>" + value + "</param-value>\n  </context-param>\n";
  }
}
