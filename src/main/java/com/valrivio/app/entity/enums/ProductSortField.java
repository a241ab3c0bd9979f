package com.valrivio.app.entity.enums;

public enum ProductSortField {

    Sort("sort","综合"),SalesTotal("salesTotal","销量"),SalesPrice("productSalesPrice","价格"),FavoriteTotal("favoriteTotal","人气");

    private String filed ;

    private String memo ;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getFiled() {
        return filed;
    }

    public void setFiled(String filed) {
        this.filed = filed;
    }

    /**
     * filed holds a property name that can differ from the constant's name; for example,
     * SalesPrice maps to productSalesPrice.
     */
    ProductSortField(String filed ,String memo){
        this.filed = filed;
        this.memo = memo;
    }
}
