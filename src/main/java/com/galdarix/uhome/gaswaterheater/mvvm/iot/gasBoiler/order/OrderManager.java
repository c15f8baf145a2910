/*
 * Eagerly created singleton returned by getInstance, holding a list of Boolean flags and a list of
 * order-model lists. The private constructor prevents any other instance.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.iot.gasBoiler.order;

import com.galdarix.uhome.gaswaterheater.mvvm.base.model.OrderModel;

import java.util.List;

public class OrderManager {
    private List<Boolean> mOrderOpenList;
    private List<List<OrderModel>> mOrderModeList;

    /**
     * Created when the class is initialised, so getInstance needs no locking.
     */
    private static OrderManager sOperatorManager = new OrderManager();

    private OrderManager() {

    }

    public static OrderManager getInstance(){
        return sOperatorManager;
    }

}
