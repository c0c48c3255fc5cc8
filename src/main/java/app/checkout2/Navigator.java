/*
 * Empty interface that declares no methods, so implementing it adds no behaviour.
 */
package app.checkout2;

public interface Navigator {}
