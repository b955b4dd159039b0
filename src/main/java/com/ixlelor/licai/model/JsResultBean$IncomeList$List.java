package com.ixlelor.licai.model;

/**
 * Holds only a final reference to the IncomeList given at construction, and it can't be
 * re-pointed.
 */
public class JsResultBean$IncomeList$List {
    final JsResultBean$IncomeList incomeList;
    public JsResultBean$IncomeList$List(JsResultBean$IncomeList incomeList) {
        this.incomeList = incomeList;
    }
}
