package com.ixlelor.licai.ui.account;

import java.io.Serializable;

/**
 * An unused red packet.
 */
public class RedPacketItem implements Serializable {
    public String amount;
}
