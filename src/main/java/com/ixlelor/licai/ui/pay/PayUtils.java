/*
 * An empty package-private class with no members.
 */
package com.ixlelor.licai.ui.pay;

class PayUtils {
}
