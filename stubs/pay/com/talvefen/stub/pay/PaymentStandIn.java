package com.talvefen.stub.pay;

/**
 * Billing stand-in (not the providers' code): the one switch of the Alipay and WeChat Pay
 * stand-ins. They answer unpaid (the user cancelled) unless a test sets paid.
 */
public final class PaymentStandIn {
    public static volatile boolean paid;

    private PaymentStandIn() {
    }
}
