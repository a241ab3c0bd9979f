/*
 * Request message with no fields of its own, carrying only what the base request type supplies.
 */
package com.valrivio.app.entity.message.client.product;

import com.valrivio.app.entity.message.client.RequestMessage;

public class ProductHotCatalogRequest extends RequestMessage{

	private static final long serialVersionUID = -3280996955366114878L;

}
