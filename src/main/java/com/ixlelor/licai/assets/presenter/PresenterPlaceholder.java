/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixlelor.licai.assets.presenter;

class PresenterPlaceholder {}
