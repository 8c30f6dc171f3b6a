/*
 * Holds a user profile reply: UserInfon wraps one Data object, which carries the user's ids,
 * names, times, money, status flags and two nested objects, Agent_info and Seller_location. All
 * three nested types are non-static inner classes of UserInfon, so code that builds them needs an
 * outer instance, e.g. outer.new Data(). String setters turn null into an empty string. Int fields
 * and the two nested object references are stored as given, so the nested objects may be null and
 * the ints read 0 when never set.
 */
package com.obdetix.obdetix_ipad.bean;

import java.io.Serializable;

public class UserInfon extends JavaBean {

    /**
     * May be null: getData returns it unchanged, unlike the list getters in ShopCatBean, VideoBean
     * and XianHuoBean, which substitute an empty list.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data implements Serializable {
        private String user_id;
        private String store_id;
        private String user_name;
        private String user_code;
        private String user_nickname;
        private String user_type;

        private String user_photo;


        /**
         * Stored as given by setAgent_info with no null substitution, so callers must null-check
         * it before reading the store details.
         */
        private Agent_info agent_info;

        private String is_partners;
        private String partners_id;
        private String service_id;
        /**
         * user_buy_time, user_reg_time and user_last_time are strings that nothing here parses, so
         * their format is whatever was set.
         */
        private String user_buy_time;
        private String user_reg_time;
        private String user_last_time;
        private String user_allianceIfo;
        private String user_companyname;
        /**
         * An int flag that reads 0 when never set, so a 0 cannot be told apart from a missing
         * value.
         */
        private int is_wxlogin;
        private String user_address;
        private String user_rank_id;
        private String user_mobile;
        /**
         * Defaults to 0 when never set, which per its note is the authenticated state, so an unset
         * value and an authenticated one look the same.
         */
        private int user_authentication;//认证状态: 0已认证，1正在认证，2未认证
        /**
         * user_money is a string while user_month_money is an int, so they need different
         * handling: the first must be parsed, and the second reads 0 when unset.
         */
        private String user_money;
        private int user_month_money;
        private String partner_id;
        private String cc_clerkid;
        private String store_name;//店铺名
        private String user_qrurl;
        /**
         * A string, unlike the int is_agent, so compare it with a string literal.
         */
        private String user_isstore;//是否授权首家店
        /**
         * Reads 0 when never set, which per its note means not a distributor.
         */
        private int is_agent;//是否分销商：0不是，1是
        /**
         * A text grade kept apart from the is_agent int flag. Nothing here links the two, so a
         * grade may be present while is_agent reads 0.
         */
        private String agent_grade;//分销商级别
        private String access_token; //文件上传权限
        /**
         * Holds a name and value pair, not the plain string that the cart beans use for
         * seller_location. It is stored as given and may be null.
         */
        private Seller_location seller_location;

        public String getUser_id() {
            return user_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_code() {
            return user_code;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getUser_photo() {
            return user_photo;
        }


        /**
         * Returns the stored reference, or null if it was never set; changes made through that
         * reference update this Data directly.
         */
        public Agent_info getAgent_info() {
            return agent_info;
        }

        public String getIs_partners() {
            return is_partners;
        }

        public String getPartners_id() {
            return partners_id;
        }

        public String getService_id() {
            return service_id;
        }

        public String getUser_buy_time() {
            return user_buy_time;
        }

        public String getUser_reg_time() {
            return user_reg_time;
        }

        public String getUser_last_time() {
            return user_last_time;
        }

        public String getUser_allianceIfo() {
            return user_allianceIfo;
        }

        public String getUser_companyname() {
            return user_companyname;
        }

        public int getIs_wxlogin() {
            return is_wxlogin;
        }

        public String getUser_address() {
            return user_address;
        }

        public String getUser_rank_id() {
            return user_rank_id;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        /**
         * Returns the raw int; callers map 0, 1 and 2 to the states in the field note, and any
         * other number matches none of them.
         */
        public int getUser_authentication() {
            return user_authentication;
        }

        public String getUser_money() {
            return user_money;
        }

        public int getUser_month_money() {
            return user_month_money;
        }

        public String getPartner_id() {
            return partner_id;
        }

        public String getCc_clerkid() {
            return cc_clerkid;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getUser_qrurl() {
            return user_qrurl;
        }

        public String getUser_isstore() {
            return user_isstore;
        }

        public int getIs_agent() {
            return is_agent;
        }

        public String getAgent_grade() {
            return agent_grade;
        }

        public String getAccess_token() {
            return access_token;
        }

        /**
         * Returns the nested pair or null, so read getName and getValue only after a null check.
         */
        public Seller_location getSeller_location() {
            return seller_location;
        }

        /**
         * Like every String setter in Data, this turns null into an empty string; the int setters
         * and object setters have no such step.
         */
        public void setUser_id(String user_id) {
            this.user_id =user_id == null ? "":user_id;
        }

        public void setStore_id(String store_id) {
            this.store_id =store_id == null ? "":store_id;
        }

        public void setUser_name(String user_name) {
            this.user_name =user_name == null ? "":user_name;
        }

        public void setUser_code(String user_code) {
            this.user_code =user_code == null ? "":user_code;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname =user_nickname == null ? "":user_nickname;
        }

        public void setUser_type(String user_type) {
            this.user_type =user_type == null ? "":user_type;
        }

        public void setUser_photo(String user_photo) {
            this.user_photo =user_photo == null ? "":user_photo;
        }

        /**
         * Accepts null unchanged, unlike the String setters around it.
         */
        public void setAgent_info(Agent_info agent_info) {
            this.agent_info = agent_info;
        }

        public void setIs_partners(String is_partners) {
            this.is_partners =is_partners == null ? "":is_partners;
        }

        public void setPartners_id(String partners_id) {
            this.partners_id =partners_id == null ? "":partners_id;
        }

        public void setService_id(String service_id) {
            this.service_id =service_id == null ? "":service_id;
        }

        public void setUser_buy_time(String user_buy_time) {
            this.user_buy_time =user_buy_time == null ? "":user_buy_time;
        }

        public void setUser_reg_time(String user_reg_time) {
            this.user_reg_time =user_reg_time == null ? "":user_reg_time;
        }

        public void setUser_last_time(String user_last_time) {
            this.user_last_time =user_last_time== null ? "":user_last_time;
        }

        public void setUser_allianceIfo(String user_allianceIfo) {
            this.user_allianceIfo =user_allianceIfo== null ? "":user_allianceIfo;
        }

        public void setUser_companyname(String user_companyname) {
            this.user_companyname =user_companyname== null ? "":user_companyname;
        }

        public void setIs_wxlogin(int is_wxlogin) {
            this.is_wxlogin = is_wxlogin;
        }

        public void setUser_address(String user_address) {
            this.user_address =user_address== null ? "":user_address;
        }

        public void setUser_rank_id(String user_rank_id) {
            this.user_rank_id =user_rank_id== null ? "":user_rank_id;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile =user_mobile== null ? "":user_mobile;
        }

        public void setUser_authentication(int user_authentication) {
            this.user_authentication = user_authentication;
        }

        public void setUser_money(String user_money) {
            this.user_money =user_money== null ? "":user_money;
        }

        public void setUser_month_money(int user_month_money) {
            this.user_month_money = user_month_money;
        }

        public void setPartner_id(String partner_id) {
            this.partner_id =partner_id== null ? "":partner_id;
        }

        public void setCc_clerkid(String cc_clerkid) {
            this.cc_clerkid =cc_clerkid== null ? "":cc_clerkid;
        }

        public void setStore_name(String store_name) {
            this.store_name =store_name== null ? "":store_name;
        }

        public void setUser_qrurl(String user_qrurl) {
            this.user_qrurl =user_qrurl== null ? "":user_qrurl;
        }

        public void setUser_isstore(String user_isstore) {
            this.user_isstore =user_isstore== null ? "":user_isstore;
        }

        public void setIs_agent(int is_agent) {
            this.is_agent = is_agent;
        }

        public void setAgent_grade(String agent_grade) {
            this.agent_grade =agent_grade== null ? "":agent_grade;
        }

        public void setAccess_token(String access_token) {
            this.access_token =access_token== null ? "":access_token;
        }

        public void setSeller_location(Seller_location seller_location) {
            this.seller_location = seller_location;
        }
    }

    /**
     * A name and value pair. Both setters map null to an empty string, but the fields start as
     * null until they are set.
     */
    public class Seller_location implements Serializable{
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * setName(null) stores an empty string, so even an explicit null gives a non-null getName.
         */
        public void setName(String name) {
            this.name =name== null ? "":name;
        }

        public void setValue(String value) {
            this.value =value== null ? "":value;
        }
    }

    /**
     * Five string fields about an agent's store. partner_rate is text, so using it as a rate needs
     * parsing, and the empty string stored for a null input will not parse.
     */
    public class Agent_info implements Serializable{
        private String user_id;
        private String partner_rate;
        private String store_name;
        private String store_tel;
        private String store_site;

        public String getUser_id() {
            return user_id;
        }

        public String getPartner_rate() {
            return partner_rate;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_tel() {
            return store_tel;
        }

        public String getStore_site() {
            return store_site;
        }

        /**
         * Follows the same null-to-empty rule as the other setters. This user_id is a separate
         * field from Data's user_id, so the two can differ.
         */
        public void setUser_id(String user_id) {
            this.user_id =user_id== null ? "":user_id;
        }

        public void setPartner_rate(String partner_rate) {
            this.partner_rate =partner_rate== null ? "":partner_rate;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name== null ? "":store_name;
        }

        public void setStore_tel(String store_tel) {
            this.store_tel =store_tel== null ? "":store_tel;
        }

        public void setStore_site(String store_site) {
            this.store_site =store_site== null ? "":store_site;
        }
    }
}
