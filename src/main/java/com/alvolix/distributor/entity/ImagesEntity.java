/*
 * Holds three public image address strings, one per size, as a serializable value.
 */
package com.alvolix.distributor.entity;

import java.io.Serializable;

public class ImagesEntity implements Serializable {

    // 大图的地址
    public String large;
    // 中图的地址
    public String medium;
    // 小图的地址
    public String small;
}
