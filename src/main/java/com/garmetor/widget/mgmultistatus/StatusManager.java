/*
 * A process-wide registry of default StatusSettings keyed by status id, plus a list of
 * StatusCallback hooks.
 */
package com.garmetor.widget.mgmultistatus;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class StatusManager {

  private static volatile StatusManager instance;
  private final SparseArray<StatusSettings> settings;
  private final List<StatusCallback> callbacks;

  StatusManager() {
    settings = new SparseArray<>();
    callbacks = new ArrayList<>();
  }

  /**
   * Creates the single instance lazily, using double-checked locking on the volatile field.
   */
  public static StatusManager getInstance() {
    if (instance == null) {
      synchronized (StatusManager.class) {
        if (instance == null) {
          instance = new StatusManager();
        }
      }
    }

    return instance;
  }

  /**
   * Replaces any earlier settings for the same id.
   */
  public StatusManager putSettings(int status, StatusSettings settings) {
    this.settings.put(status, settings);
    return this;
  }

  /**
   * Returns null for an id that has no settings.
   */
  public StatusSettings getSettings(int status) {
    return settings.get(status);
  }

  /**
   * Returns the live list, so hooks are registered by adding to it.
   */
  public List<StatusCallback> getCallbacks() {
    return callbacks;
  }
}
