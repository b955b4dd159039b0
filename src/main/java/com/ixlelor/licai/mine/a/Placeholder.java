/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixlelor.licai.mine.a;

class Placeholder {
}
