package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;

/**
 * All results are Strings, so this class does no rounding or arithmetic. income_list stays null
 * until setIncome_list is called.
 */
public class JsResultBean extends BaseData {

    private JsResultBean$IncomeList income_list;
    private String interest;
    private String interest_incr;
    private String mon_interest;
    private String total_interest;

    public JsResultBean$IncomeList getIncome_list() {
        return income_list;
    }

    public void setIncome_list(JsResultBean$IncomeList income_list) {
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

}
