/*
 * Serializable holder of a user's name, gender, birth date parts and telephone, all as strings.
 */
package com.valvato.hqpay.model;

import java.io.Serializable;

public class PayUserInfo implements Serializable {
    public String firstName,lastName,gender,yearOfBirth,monthOfBirth,dayOfBirth,telephone;
}
