package com.ixlelor.licai.ui.account;

import android.util.SparseArray;

import java.io.Serializable;

/**
 * A province (with its cities) or a city, for a card's branch.
 */
public class BankRegion implements Serializable {
    public String id;
    public String name;
    public SparseArray<BankRegion> cities = new SparseArray<BankRegion>();
}
