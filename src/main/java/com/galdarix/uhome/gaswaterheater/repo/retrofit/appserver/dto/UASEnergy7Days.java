/*
 * Holds the payload of a device's recent usage curve: monthly water and gas totals plus a list of
 * per-point readings, each with a time label and water and gas amounts. Every value is kept as a
 * string, so a caller must parse it before doing arithmetic or charting.
 */
package com.galdarix.uhome.gaswaterheater.repo.retrofit.appserver.dto;

import java.util.List;

public class UASEnergy7Days {

    private String month;
    private String monthWater;
    private String monthGas;
    /**
     * Gson leaves this null when the JSON has no nodes array; otherwise the entries keep the order
     * of the JSON array.
     */
    private List<NodesBean> nodes;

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

    public List<NodesBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<NodesBean> nodes) {
        this.nodes = nodes;
    }

    /**
     * One point on the curve, with fields matched to JSON keys by field name because no
     * SerializedName is used.
     */
    public static class NodesBean {

        private String time;
        private String useWater;
        private String useGas;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUseWater() {
            return useWater;
        }

        public void setUseWater(String useWater) {
            this.useWater = useWater;
        }

        public String getUseGas() {
            return useGas;
        }

        public void setUseGas(String useGas) {
            this.useGas = useGas;
        }
    }
}
