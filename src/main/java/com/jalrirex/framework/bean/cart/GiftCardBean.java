package com.jalrirex.framework.bean.cart;

/** 结算页可用的礼品卡 */
public class GiftCardBean implements java.io.Serializable {
    public String id;
    public String code;
    public String name;
    public double amount;
    public double balance;
    public int status;
    public String expire_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    /**
     * 可用状态：status 为 1
     */
    public boolean isAvailable() {
        return status == 1;
    }

    // issue 10 / 10a: 礼品卡列表（GiftCardAdapter）显示的面值
    public double value;
}
