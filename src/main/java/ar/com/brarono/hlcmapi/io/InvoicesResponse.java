/*
 * Response value listing invoices, each a number with a decimal amount.
 */
package ar.com.brarono.hlcmapi.io;

import java.math.BigDecimal;
import java.util.List;

public record InvoicesResponse(List<Invoice> invoices) {

	public record Invoice(String number, BigDecimal amount) {
	}

}
