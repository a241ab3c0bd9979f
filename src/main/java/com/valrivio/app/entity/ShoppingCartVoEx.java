package com.valrivio.app.entity;

import java.io.Serializable;

public class ShoppingCartVoEx implements Serializable {

    private static final long serialVersionUID = 1L;

}
