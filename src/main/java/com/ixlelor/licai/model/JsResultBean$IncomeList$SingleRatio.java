package com.ixlelor.licai.model;

/**
 * Needs its owning IncomeList at construction, and that reference is final. income, ratio and time
 * stay null until set.
 */
public class JsResultBean$IncomeList$SingleRatio {
    final JsResultBean$IncomeList incomeList;

    public JsResultBean$IncomeList$SingleRatio(JsResultBean$IncomeList incomeList) {
        this.incomeList = incomeList;
    }

    private String income;
    private String ratio;
    private String time;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
