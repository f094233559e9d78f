/*
 * Wraps LiveTrackingFragment.calculateAngle as a Kotlin one-argument function object bound to one
 * fragment instance, so it can be passed wherever a Function1 is expected. Invoking it runs
 * calculateAngle on the given response and hands back that same response object. getName, getOwner
 * and getSignature return the metadata that a Kotlin FunctionReference reports about the method it
 * refers to.
 */
package com.taltator.flitrack.vts.fragments;

import com.taltator.flitrack.vts.remote.ApiResponse;

import com.taltator.flitrack.vts.models.LiveTrackingItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class CalculateAngleFunction extends FunctionReference implements Function1 {
    CalculateAngleFunction(LiveTrackingFragment liveTrackingFragment) {
        // Arity 1 matches Function1, and the fragment becomes the bound receiver used by invoke.
        super(1, liveTrackingFragment);
    }

    public final ApiResponse<ArrayList<LiveTrackingItem>> invoke(ApiResponse<ArrayList<LiveTrackingItem>> apiResponse) {
        ((LiveTrackingFragment) this.receiver).calculateAngle(apiResponse);
        // Returns its input unchanged, so the call can sit in a chain of response transforms
        // without replacing the value.
        return apiResponse;
    }

    @Override
    public Object invoke(Object o) {
        // The cast is unchecked: a non-ApiResponse argument throws ClassCastException here.
        ApiResponse<ArrayList<LiveTrackingItem>> apiResponse = (ApiResponse<ArrayList<LiveTrackingItem>>) o;
        invoke(apiResponse);
        return apiResponse;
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
        // JVM descriptor form of calculateAngle's parameter and return type; it has to match the
        // real method.
        return "calculateAngle(Lcom/taltator/flitrack/vts/remote/ApiResponse;)Lcom/taltator/flitrack/vts/remote/ApiResponse;";
    }
}
