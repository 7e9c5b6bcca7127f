/*
 * Serializable result of deleting a user card, holding the int field changes.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

public class DeleteUserCardBean implements Serializable {
    public int changes;
}
