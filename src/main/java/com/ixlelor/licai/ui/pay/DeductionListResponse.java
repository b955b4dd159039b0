package com.ixlelor.licai.ui.pay;

/**
 * The red packets usable for a demand-product payment.
 */
public class DeductionListResponse extends RedPacketListResponse {
}
