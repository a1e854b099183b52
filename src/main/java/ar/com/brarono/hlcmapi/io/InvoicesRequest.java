/*
 * Immutable request value naming a company code, payer code and CUIT.
 */
package ar.com.brarono.hlcmapi.io;

public record InvoicesRequest(String companyCode, String payerCode, String cuit) {
}
