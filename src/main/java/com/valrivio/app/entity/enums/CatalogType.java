package com.valrivio.app.entity.enums;

public enum CatalogType {
    ProductCatalog, DeptCatalog
}
