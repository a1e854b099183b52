/*
 * The invoices request's three codes plus the invoice numbers to order paid.
 */
package ar.com.brarono.hlcmapi.io;

import java.util.List;

public record PaymentOrderRequest(String companyCode, String payerCode, String cuit, List<String> invoices) {
}
