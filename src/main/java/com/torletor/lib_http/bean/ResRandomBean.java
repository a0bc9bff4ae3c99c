/*
 * Read-only holder of a single string that starts empty and has no setter.
 */
package com.torletor.lib_http.bean;

public final class ResRandomBean {
   private String str = "";

   public final String getStr() {
      return this.str;
   }
}
