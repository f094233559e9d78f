/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.taltator.flitrack.vts.adapters;

class EmptyStub {
}
