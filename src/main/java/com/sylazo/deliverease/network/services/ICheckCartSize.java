/*
 * Callback reporting a cart check: a flag, item count, amount and the items.
 */
package com.sylazo.deliverease.network.services;

import com.sylazo.deliverease.dataModels.InventoryDTO;

import java.util.ArrayList;

public interface ICheckCartSize {
    void checkCart(boolean checkSize, int size, double amount, ArrayList<InventoryDTO> itemDTOList);

}
