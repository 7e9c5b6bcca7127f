/*
 * Chains the monitoring stages ROOT, LOAD, RPC and RENDER, each pointing to its previous stage,
 * with Gson serializing each under its lowercase name.
 */
package com.valvato.monitor;

import com.google.gson.annotations.SerializedName;

public enum Event {

  @SerializedName("root") ROOT(null, "root"),
  @SerializedName("load") LOAD(ROOT, "load"),
  @SerializedName("rpc") RPC(LOAD, "rpc"),
  @SerializedName("render") RENDER(RPC, "render");

  public final String name;
  public final Event before;

  Event(Event before, String name) {
    this.before = before;
    this.name = name;
  }

  /**
   * Recurses through before, so RENDER prints the whole chain down to ROOT's null.
   */
  @Override public String toString() {
    return "Event{" +
        "name='" + name + '\'' +
        ", before=" + before +
        '}';
  }

}
