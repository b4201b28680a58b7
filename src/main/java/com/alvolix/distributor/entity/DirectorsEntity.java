/*
 * Serializable director record with name, alt, id and an AvatarsEntityX avatar.
 */
package com.alvolix.distributor.entity;

import java.io.Serializable;

/**
 * des:导演
 *
 */
public class DirectorsEntity implements Serializable {

    public AvatarsEntityX avatars;
    public String name;
    public String alt;
    public String id;
}
