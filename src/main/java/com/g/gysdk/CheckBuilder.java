/*
 * Holds a phone number for check requests; setPhone returns the builder so calls can chain.
 */
package com.g.gysdk;

/**
 * 检测登录、检测注册参数
 */
public class CheckBuilder {
    private String phone;

    public CheckBuilder setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getPhone() {
        return phone;
    }
}
