package com.valrivio.app.entity.enums;

public enum ProductSortField {

    Sort("sort","综合"),SalesTotal("salesTotal","销量"),SalesPrice("productSalesPrice","价格"),FavoriteTotal("favoriteTotal","人气");

    private String field ;

    private String memo ;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    /**
     * field holds a property name that can differ from the constant's name; for example,
     * SalesPrice maps to productSalesPrice.
     */
    ProductSortField(String field ,String memo){
        this.field = field;
        this.memo = memo;
    }
}
