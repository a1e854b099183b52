/*
 * Response value carrying the payment order's identifier as a string.
 */
package ar.com.brarono.hlcmapi.io;

public record PaymentOrderResponse(String orderId) {
}
