/*
 * Bundles an int weekday, an OrderModel reference and two booleans into one mutable holder. Each
 * field is set at construction and can be replaced through its setter.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.event;

import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;

public class OrderItemClickEvent {
    /**
     * Any int is stored as given, since no range check is made here.
     */
    private int mWeekday;
    /**
     * Only the reference is kept, so later changes to that OrderModel show through this holder;
     * null is stored as well.
     */
    private OrderModel mOrderModel;
    private boolean mIsHeaterOrWater;
    private boolean mIsCurOrder;//是否当前模式预约

    public OrderItemClickEvent(int mWeekday, OrderModel mOrderModel, boolean mIsHeaterOrWater, boolean mIsCurOrder) {
        this.mWeekday = mWeekday;
        this.mOrderModel = mOrderModel;
        this.mIsHeaterOrWater = mIsHeaterOrWater;
        this.mIsCurOrder = mIsCurOrder;
    }

    public int getWeekday() {
        return mWeekday;
    }

    public void setWeekday(int mWeekday) {
        this.mWeekday = mWeekday;
    }

    public OrderModel getOrderModel() {
        return mOrderModel;
    }

    public void setOrderModel(OrderModel mOrderModel) {
        this.mOrderModel = mOrderModel;
    }

    public boolean isHeaterOrWater() {
        return mIsHeaterOrWater;
    }

    public void setHeaterOrWater(boolean mIsHeaterOrWater) {
        this.mIsHeaterOrWater = mIsHeaterOrWater;
    }

    public boolean isCurOrder() {
        return mIsCurOrder;
    }

    public void setCurOrder(boolean mCurOrder) {
        this.mIsCurOrder = mCurOrder;
    }
}
