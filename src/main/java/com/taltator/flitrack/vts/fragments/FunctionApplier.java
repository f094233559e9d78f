/*
 * Wraps a Kotlin one-argument function as an RxJava Function, so apply passes its argument to
 * invoke and returns the result unchanged.
 */
package com.taltator.flitrack.vts.fragments;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionApplier implements Function {
    @Override
    public final Object apply(Object it) {
        return this.function.invoke(it);
    }

    FunctionApplier(Function1 function) {
        this.function = function;
    }

    private final Function1 function;
}
