/*
 * Catalog kinds, separating product catalogs from department catalogs.
 */
package com.valrivio.app.entity.enums;

/**
 * 分类类型
 */
public enum CatalogType {
    ProductCatalog, DeptCatalog
}
