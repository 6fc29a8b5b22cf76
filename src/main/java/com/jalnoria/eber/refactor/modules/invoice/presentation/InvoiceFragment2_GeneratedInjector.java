/*
 * Declares the hook through which InvoiceFragment2 receives its injected fields.
 */
package com.jalnoria.eber.refactor.modules.invoice.presentation;

public interface InvoiceFragment2_GeneratedInjector {
  void injectInvoiceFragment2(InvoiceFragment2 invoiceFragment2);
}
