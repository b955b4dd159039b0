/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixlelor.licai.ui.login;

class LoginPlaceholder {
}
