/*
 * Empty response class that declares no fields or methods.
 */
package com.jalrirex.bean.response.product;

public class ProductDetailRealTimeResponse {
}
