// Stands in for the ease function of the movie scroll (taken as sine in-out).
package org.anddev.andengine.g.a.a;

public class a {
   private static final a INSTANCE = new a();

   private a() {
   }

   public static a a() {
      return INSTANCE;
   }

   /** Eased fraction for t in 0..1. */
   public float a(float t) {
      return (float)(0.5 - 0.5 * Math.cos(Math.PI * t));
   }
}
