/*
 * Wraps the fragment's calculateAngle step as a one-argument Kotlin function object bound to a
 * single fragment. getName, getOwner and getSignature give Kotlin reflection the target's name,
 * declaring class and JVM signature. Both invoke methods run invokeCalculateAngle on the bound
 * fragment and return the same response object they were given.
 */
package com.taltator.flitrack.vts.fragments;

import com.taltator.flitrack.vts.models.LiveTrackingItem;
import com.taltator.flitrack.vts.remote.ApiResponse;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class CalculateAngleReference extends FunctionReference implements Function1 {
   CalculateAngleReference(LiveTrackingFragment fragment) {
      // Arity 1 and the fragment is stored as the bound receiver that invoke later uses.
      super(1, fragment);
   }

   @Override
   public final String getName() {
      return "calculateAngle";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(LiveTrackingFragment.class);
   }

   @Override
   public final String getSignature() {
      return "calculateAngle(Lcom/taltator/flitrack/vts/remote/ApiResponse;)Lcom/taltator/flitrack/vts/remote/ApiResponse;";
   }

   /**
    * The argument must be non-null; the returned response is the very object passed in, so any
    * change comes from invokeCalculateAngle acting on it.
    */
   public final ApiResponse<ArrayList<LiveTrackingItem>> invoke(ApiResponse<ArrayList<LiveTrackingItem>> p1) {
      Intrinsics.checkParameterIsNotNull(p1, "p1");
      LiveTrackingFragment.invokeCalculateAngle((LiveTrackingFragment)this.receiver, p1);
      return p1;
   }

   @Override
   @SuppressWarnings("unchecked")
   public Object invoke(Object value) {
      ApiResponse<ArrayList<LiveTrackingItem>> response = (ApiResponse<ArrayList<LiveTrackingItem>>)value;
      invoke(response);
      return response;
   }
}
