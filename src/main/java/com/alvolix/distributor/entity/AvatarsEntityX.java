/*
 * Serializable avatar record with small, large and medium variants, used as the avatar type of
 * DirectorsEntity.
 */
package com.alvolix.distributor.entity;

import java.io.Serializable;

/**
 * des:头像
 *
 */
public class AvatarsEntityX implements Serializable {

    public String small;
    public String large;
    public String medium;
}
