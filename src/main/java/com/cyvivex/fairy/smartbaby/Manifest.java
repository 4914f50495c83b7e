/*
 * Holds one custom permission name as a string constant.
 */
package com.cyvivex.fairy.smartbaby;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.gamebf.gamebf.permission.JPUSH_MESSAGE";
  }
}
