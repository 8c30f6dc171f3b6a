/*
 * Holds one selectable product variant: its price, minimum-order text, standard, thumbnail, stock
 * flag, and a selection count that starts at 0.
 */
package com.obdetix.obdetix_ipad.bean;

public class ShopCarPupBean extends JavaBean{
    private double price;
    private String product_id;
    /**
     * The field is capitalised, while the setter parameter is not. The setter's assignment
     * therefore works without "this.", and renaming the parameter to Product_oncemin would make
     * that line assign the parameter to itself.
     */
    private String Product_oncemin;
    private String standard;
    private String variable_id;
    private String variable_thumb;

    /**
     * As an int this reads 0 until set, so by the inline legend a fresh instance counts as having
     * no stock.
     */
    private int vendibility;	//是否有库存	0无	1有

    /**
     * selecterNumber is declared further down, but its initializer runs at construction, so this
     * getter returns 0 on a fresh instance.
     */
    public int getSelecterNumber() {
        return selecterNumber;
    }

    public void setSelecterNumber(int selecterNumber) {
        this.selecterNumber = selecterNumber;
    }

    /**
     * The setter stores any int unchanged, with no bounds check.
     */
    private int selecterNumber = 0;

    public double getPrice() {
        return price;
    }

    /**
     * price is a double that defaults to 0.0 and is stored exactly as given.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        // Each String setter here maps null to "". A getter returns null only when its setter was
        // never called.
        this.product_id = product_id == null ? "" : product_id;
    }

    public String getProduct_oncemin() {
        return Product_oncemin;
    }

    public void setProduct_oncemin(String product_oncemin) {
        Product_oncemin = product_oncemin == null ? "" : product_oncemin;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard == null ? "" : standard;
    }

    public String getVariable_id() {
        return variable_id;
    }

    public void setVariable_id(String variable_id) {
        this.variable_id = variable_id == null ? "" : variable_id;
    }

    public String getVariable_thumb() {
        return variable_thumb;
    }

    public void setVariable_thumb(String variable_thumb) {
        this.variable_thumb = variable_thumb == null ? "" : variable_thumb;
    }

    public int getVendibility() {
        return vendibility;
    }

    public void setVendibility(int vendibility) {
        this.vendibility = vendibility;
    }
}
