/*
 * Payload element of the energy history response, which wraps a list of these; each element
 * carries a month label with that month's water and gas totals as strings.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

import java.util.List;

public class UASEnergyHistory {

    private String month;//月份
    private String monthWater;//用水量
    private String monthGas;//用天然气量
    /**
     * The element type is unconstrained, so Gson fills this with its default maps, lists or
     * primitives rather than a typed bean.
     */
    private List<?> nodes;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonthWater() {
        return monthWater;
    }

    public void setMonthWater(String monthWater) {
        this.monthWater = monthWater;
    }

    public String getMonthGas() {
        return monthGas;
    }

    public void setMonthGas(String monthGas) {
        this.monthGas = monthGas;
    }

    public List<?> getNodes() {
        return nodes;
    }

    public void setNodes(List<?> nodes) {
        this.nodes = nodes;
    }
}
