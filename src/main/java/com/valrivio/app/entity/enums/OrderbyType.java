/*
 * Sort orders for lists; Sort is the only value declared here.
 */
package com.valrivio.app.entity.enums;

/**
 * 排序方式
 */
public enum OrderbyType {
    Sort
}
