/*
 * Holds an income calculation result: total, monthly and incremental interest as Strings, plus a
 * nested IncomeList. IncomeList wraps a List object and a java.util.List of SingleRatio rows, and
 * each row holds income, ratio and time strings. Every nested class is static and takes its parent
 * through its only constructor, keeping it in a final field. A child can therefore be built only
 * once its parent exists, and it cannot be pointed at another parent later.
 */
package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;

public class JsResultBean extends BaseData {

    private JsResultBean.IncomeList income_list;
    private String interest;
    private String interest_incr;
    private String mon_interest;
    private String total_interest;

    public JsResultBean.IncomeList getIncome_list() {
        return income_list;
    }

    public void setIncome_list(JsResultBean.IncomeList income_list) {
        this.income_list = income_list;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getInterest_incr() {
        return interest_incr;
    }

    public void setInterest_incr(String interest_incr) {
        this.interest_incr = interest_incr;
    }

    public String getMon_interest() {
        return mon_interest;
    }

    public void setMon_interest(String mon_interest) {
        this.mon_interest = mon_interest;
    }

    public String getTotal_interest() {
        return total_interest;
    }

    public void setTotal_interest(String total_interest) {
        this.total_interest = total_interest;
    }

public static class IncomeList {
    final JsResultBean jsResultBean;
    public IncomeList(JsResultBean jsResultBean){
        this.jsResultBean = jsResultBean;
    }
    private JsResultBean.IncomeList.List list;
    /**
     * This is written as java.util.List because, inside IncomeList, the simple name List means the
     * nested class declared below.
     */
    private java.util.List<JsResultBean.IncomeList.SingleRatio> single_ratio;

    public JsResultBean.IncomeList.List getList() {
        return list;
    }

    public void setList(JsResultBean.IncomeList.List list) {
        this.list = list;
    }

    /**
     * The accessors are named singleRatio while the field is single_ratio. Anything mapping by
     * field name sees single_ratio; anything mapping by accessor sees singleRatio.
     */
    public java.util.List<JsResultBean.IncomeList.SingleRatio> getSingleRatio() {
        return single_ratio;
    }

    public void setSingleRatio(java.util.List<JsResultBean.IncomeList.SingleRatio> single_ratio) {
        this.single_ratio = single_ratio;
    }

/**
 * Holds only the back-reference to its IncomeList and no data of its own.
 */
public static class List {
    final JsResultBean.IncomeList incomeList;
    public List(JsResultBean.IncomeList incomeList) {
        this.incomeList = incomeList;
    }
}

public static class SingleRatio {
    final JsResultBean.IncomeList incomeList;

    public SingleRatio(JsResultBean.IncomeList incomeList) {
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
}
}
