/*
 * Serializable avatar record with small, large and medium string variants.
 */
package com.alvolix.distributor.entity;

import java.io.Serializable;

/**
 * des:头像
 *
 */
public class AvatarsEntity implements Serializable {

    public String small;
    public String large;
    public String medium;
}
