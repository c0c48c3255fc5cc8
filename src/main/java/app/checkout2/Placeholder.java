/*
 * Empty final class with no fields, methods or behaviour.
 */
package app.checkout2;

public final class Placeholder {
}
