/*
 * Four availability levels; declaration order fixes each constant's ordinal, ALWAYS first, NEVER
 * last.
 */
package app.availability;

public enum Availability {
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER
}
