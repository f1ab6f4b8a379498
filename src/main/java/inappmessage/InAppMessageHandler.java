/*
 * A marker type with no methods, so implementing it adds no behaviour.
 */
package inappmessage;

public interface InAppMessageHandler {
}
