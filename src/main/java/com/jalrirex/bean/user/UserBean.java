package com.jalrirex.bean.user;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class UserBean implements Serializable {
    private String user_id;
    private String token;
    private String sess_id;
    private String address_id;
    private String avatar;
    private String email;
    private String firstname;
    private String lastname;
    private String nickname;
    private String phone;
    private String phone_code;
    private String birthday;
    private String is_birthday;
    private String is_mod_birthday;
    private String sex;
    private int is_guest; // 0/1
    private int has_gift_card; // 0/1
    private int student_level; // 0/1
    private String emerging_markets;
    private String link_id;
    private String webf_email;
    private String webf_email_sign;
    private String webf_email_sign_expire;
    private String order_count;
    private String cart_goods_num;
    private String fav_goods_num;
    private String point;
    private String region_code;
    private String region_id;
    private String region_name;

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessId() {
        return sess_id;
    }

    public void setSessId(String sess_id) {
        this.sess_id = sess_id;
    }

    public String getAddressId() {
        return address_id;
    }

    public void setAddressId(String address_id) {
        this.address_id = address_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCode() {
        return phone_code;
    }

    public void setPhoneCode(String phone_code) {
        this.phone_code = phone_code;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIsBirthday() {
        return is_birthday;
    }

    public void setIsBirthday(String is_birthday) {
        this.is_birthday = is_birthday;
    }

    public String getIsModBirthday() {
        return is_mod_birthday;
    }

    public void setIsModBirthday(String is_mod_birthday) {
        this.is_mod_birthday = is_mod_birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getIsGuest() {
        return is_guest;
    }

    public void setIsGuest(int is_guest) {
        this.is_guest = is_guest;
    }

    public void setIsGuest(boolean is_guest) {
        this.is_guest = is_guest ? 1 : 0;
    }

    public int getHasGiftCard() {
        return has_gift_card;
    }

    public void setHasGiftCard(int has_gift_card) {
        this.has_gift_card = has_gift_card;
    }

    public void setHasGiftCard(boolean has_gift_card) {
        this.has_gift_card = has_gift_card ? 1 : 0;
    }

    public int getStudentLevel() {
        return student_level;
    }

    public void setStudentLevel(int student_level) {
        this.student_level = student_level;
    }

    public void setStudentLevel(boolean student_level) {
        this.student_level = student_level ? 1 : 0;
    }

    public String getEmergingMarkets() {
        return emerging_markets;
    }

    public void setEmergingMarkets(String emerging_markets) {
        this.emerging_markets = emerging_markets;
    }

    public String getLinkId() {
        return link_id;
    }

    public void setLinkId(String link_id) {
        this.link_id = link_id;
    }

    public String getWebfEmail() {
        return webf_email;
    }

    public void setWebfEmail(String webf_email) {
        this.webf_email = webf_email;
    }

    public String getWebfEmailSign() {
        return webf_email_sign;
    }

    public void setWebfEmailSign(String webf_email_sign) {
        this.webf_email_sign = webf_email_sign;
    }

    public String getWebfEmailSignExpire() {
        return webf_email_sign_expire;
    }

    public void setWebfEmailSignExpire(String webf_email_sign_expire) {
        this.webf_email_sign_expire = webf_email_sign_expire;
    }

    public String getOrderCount() {
        return order_count;
    }

    public void setOrderCount(String order_count) {
        this.order_count = order_count;
    }

    public String getCartGoodsNum() {
        return cart_goods_num;
    }

    public void setCartGoodsNum(String cart_goods_num) {
        this.cart_goods_num = cart_goods_num;
    }

    public String getFavGoodsNum() {
        return fav_goods_num;
    }

    public void setFavGoodsNum(String fav_goods_num) {
        this.fav_goods_num = fav_goods_num;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getRegionCode() {
        return region_code;
    }

    public void setRegionCode(String region_code) {
        this.region_code = region_code;
    }

    public String getRegionId() {
        return region_id;
    }

    public void setRegionId(String region_id) {
        this.region_id = region_id;
    }

    public String getRegionName() {
        return region_name;
    }

    public void setRegionName(String region_name) {
        this.region_name = region_name;
    }
}
