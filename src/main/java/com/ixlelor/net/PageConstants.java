/*
 * Fixed H5 page addresses built on one host, each ending in the query from=app, for screens to
 * open in a web view. Several names are aliases: DEMAND_PROTOCOL_URL and demandProtocolUrl equal
 * DEMAND_PERIOD_PROTOCOL, and demandIntroUrl equals DEMAND_PERIOD_INTRO.
 */
package com.ixlelor.net;

/**
 * H5 pages of the older screens. INTRO_URL, INVEST_RECORD_URL, PLAN_PROTOCOL_URL and
 * FIXED_PROTOCOL_URL already carry a query, since callers append "&id=" / "&plan_id=".
 */
public final class PageConstants {

    /**
     * Package-private, so classes outside com.ixlelor.net use the full constants.
     */
    static final String HOST = "https://m.finance.example";
    /**
     * Only the query part, with no host or path.
     */
    public static final String BOND_URL_SUFFIX = "?from=app";
    public static final String INTRO_URL = HOST + "/plan/intro.html?from=app";
    public static final String AUDIT_URL = HOST + "/plan/audit.html?from=app";
    public static final String INVEST_RECORD_URL = HOST + "/plan/invest_record.html?from=app";
    public static final String PLAN_PROTOCOL_URL = HOST + "/plan/protocol.html?from=app";
    public static final String FIXED_PROTOCOL_URL = HOST + "/plan/fixed_protocol.html?from=app";
    public static final String PRINCIPAL_INTEREST_URL = HOST + "/plan/principal_interest.html?from=app";
    public static final String DEMAND_PERIOD_INTRO = HOST + "/wallet/intro.html?from=app";
    public static final String DEMAND_PERIOD_PROTOCOL = HOST + "/wallet/protocol.html?from=app";
    public static final String DEMAND_PROTOCOL_URL = DEMAND_PERIOD_PROTOCOL;
    public static final String demandIntroUrl = DEMAND_PERIOD_INTRO;
    public static final String demandProtocolUrl = DEMAND_PROTOCOL_URL;
    public static final String SERVICE_PROTOCOL = HOST + "/service/protocol.html?from=app";
    public static final String RED_PACKET_URL = HOST + "/my/red_packet.html?from=app";
    public static final String REGISTER_PROTOCOL_URL = HOST + "/register/protocol.html?from=app";

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private PageConstants() {
    }
}
