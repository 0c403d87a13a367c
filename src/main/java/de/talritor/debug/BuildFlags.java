/*
 * Holds the compile-time DEBUG switch, which is fixed to true here.
 */
package de.talritor.debug;

public final class BuildFlags {
  
  public static final boolean DEBUG = true;

}
