package com.valrivio.app.entity.message.vo;

import java.io.Serializable;

public class ProductPictureVo implements Serializable {

    private static final long serialVersionUID = 1L;

}
