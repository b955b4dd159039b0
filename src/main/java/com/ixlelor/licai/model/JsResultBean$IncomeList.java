package com.ixlelor.licai.model;

import java.util.List;

/**
 * Keeps a final link to the JsResultBean it was created for. setSingleRatio stores the list as
 * given, not a copy, so later changes to that list show here.
 */
public class JsResultBean$IncomeList {
    final JsResultBean jsResultBean;
    public JsResultBean$IncomeList(JsResultBean jsResultBean){
        this.jsResultBean = jsResultBean;
    }
    private JsResultBean$IncomeList$List list;
    private List<JsResultBean$IncomeList$SingleRatio> single_ratio;

    public JsResultBean$IncomeList$List getList() {
        return list;
    }

    public void setList(JsResultBean$IncomeList$List list) {
        this.list = list;
    }

    public List<JsResultBean$IncomeList$SingleRatio> getSingleRatio() {
        return single_ratio;
    }

    public void setSingleRatio(List<JsResultBean$IncomeList$SingleRatio> single_ratio) {
        this.single_ratio = single_ratio;
    }
}
